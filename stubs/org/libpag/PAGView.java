// Stand-in for libpag's PAGView (org.libpag): a plain View that plays a composition in time, loop
// by loop, and reports start, update, repeat, end and cancel to its listeners on the main thread.
// It draws no frames (libpag's native renderer is not rebuilt).
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PAGFile composition;
    private int repeatCount = 1;
    private int loopsPlayed;
    private boolean playing;
    private final Runnable loopEnd = this::onLoopEnd;

    public PAGView(Context context) {
        super(context);
    }

    /**
     * There is no removeListener here, unlike libpag, so a listener stays for the view's life.
     */
    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public PAGFile getComposition() {
        return composition;
    }

    /** A new composition cancels the one playing. */
    public void setComposition(PAGFile composition) {
        if (playing) {
            playing = false;
            handler.removeCallbacks(loopEnd);
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationCancel(this);
        }
        this.composition = composition;
    }

    /** How often to play; 0 or less plays on until another composition is set. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void play() {
        if (composition == null || playing) return;
        playing = true;
        loopsPlayed = 0;
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        // Here update fires once per play; libpag's view fires it on every frame it renders.
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationUpdate(this);
        handler.postDelayed(loopEnd, composition.duration() / 1000);
    }

    private void onLoopEnd() {
        if (!playing) return;
        loopsPlayed++;
        if (repeatCount > 0 && loopsPlayed >= repeatCount) {
            playing = false;
            for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(this);
            return;
        }
        for (PAGViewListener l : new ArrayList<>(listeners)) l.onAnimationRepeat(this);
        handler.postDelayed(loopEnd, composition.duration() / 1000);
    }
}
