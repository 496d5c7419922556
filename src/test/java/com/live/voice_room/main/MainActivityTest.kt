package com.live.voice_room.main

import com.live.voice_room.app.MyApp
import com.live.voice_room.main.view.activity.MainActivity
import com.tvoaudio.ndq.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnTheHomeScreenThroughMyApp() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApp.mContext)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(activity.findViewById(R.id.main_root))
    }
}
