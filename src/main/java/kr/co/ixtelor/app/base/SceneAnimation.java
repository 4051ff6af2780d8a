package kr.co.ixtelor.app.base;

import android.widget.ImageView;

/**
 * ImageView 에 그림들을 차례로 바꿔 보여주는 애니메이션. 만들면 바로 시작한다.
 * 그림마다 frameDuration(ms) 보이고, 마지막 그림 뒤 breakDelay(ms) 쉰 다음 loop 이면 처음부터 다시, 아니면 멈춘다.
 */
public class SceneAnimation {

    private final ImageView imageView;
    private final int[] frames;
    private final int frameDuration;
    private final long breakDelay;
    private final boolean loop;

    public SceneAnimation(ImageView imageView, int[] frames, int frameDuration, long breakDelay, boolean loop) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.breakDelay = breakDelay;
        this.loop = loop;

        // With a null view, or null or empty frames, nothing is shown and nothing is scheduled.
        if (imageView != null && frames != null && frames.length > 0) {
            showFrame(0);
        }
    }

    private void showFrame(int index) {
        imageView.setImageResource(frames[index]);
        if (index + 1 < frames.length) {
            // The chain runs only through these posts. Without loop, it ends on the last frame.
            imageView.postDelayed(() -> showFrame(index + 1), frameDuration);
        } else if (loop) {
            // The last frame stays for frameDuration plus breakDelay before frame 0. For example,
            // 100 + 500 gives 600 ms.
            imageView.postDelayed(() -> showFrame(0), frameDuration + breakDelay);
        }
    }
}
