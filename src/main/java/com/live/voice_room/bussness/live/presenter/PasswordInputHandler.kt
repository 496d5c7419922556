/*
 * Handles text from the password dialog: an empty entry shows the password error and stops,
 * otherwise it closes the dialog, stores the password and enters the room again.
 */
package com.live.voice_room.bussness.live.presenter

import com.live.voice_room.bussness.live.manager.LiveRoomManager

internal class PasswordInputHandler(
    private val presenter: LiveVoicePresenter
) : Function1<String, Unit> {
    public override fun invoke(password: String) {
        if (password.isEmpty()) {
            presenter.showPasswordError(true)
            return
        }

        presenter.passwordDialog?.dismiss()
        LiveRoomManager.getInstance().password = password
        presenter.enterRoom()
    }
}
