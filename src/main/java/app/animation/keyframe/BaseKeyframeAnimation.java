/*
 * Turns a list of keyframes into a value that follows one overall progress. The constructor picks
 * a wrapper by keyframe count, and every keyframe lookup goes through it. setProgress clamps
 * progress to the wrapper's bounds, asks the wrapper to move to the matching keyframe, and
 * notifies listeners when it reports a change. Reading a value runs keyframe-local progress
 * through the current keyframe's interpolator and passes it to the subclass's getValue. Without a
 * value callback, the result is kept in cachedValue until the keyframe or that progress changes.
 */
package app.animation.keyframe;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    /**
     * Set once in the constructor; its isEmpty result gates setProgress, and its start and end
     * bounds feed the clamp.
     */
    public final KeyframesWrapper<K> keyframesWrapper;
    public final List<AnimationListener> listeners = new ArrayList<>(1);
    /**
     * When true, linear keyframe progress is always 0, so every keyframe is read at the point its
     * interpolator gives for 0.
     */
    public boolean isDiscrete = false;
    public LottieValueCallback<A> valueCallback;
    public float progress = 0.0f;
    /**
     * Holds the last getValue result; getCurrentValue returns it while the wrapper reports an
     * unchanged keyframe and progress.
     */
    public A cachedValue = null;

    private interface KeyframesWrapper<T> {
        float getEndProgress();

        Keyframe<T> getCurrentKeyframe();

        float getStartProgress();

        /**
         * Tests and records in one call: a miss stores the given progress, so asking twice in a
         * row with the same progress gives false, then true.
         */
        boolean isCachedKeyframe(float progress);

        boolean isEmpty();

        /**
         * Returns whether listeners must be notified, first moving to another keyframe where the
         * wrapper holds more than one.
         */
        boolean updateKeyframe(float progress);
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    /**
     * Used for two or more keyframes, expected in ascending order: findKeyframe treats the last
     * entry as covering all progress from its start onward.
     */
    private static final class ListKeyframesWrapper<T> implements KeyframesWrapper<T> {
        public Keyframe<T> currentKeyframe;
        public float lastProgress = -1.0f;
        public Keyframe<T> lastKeyframe = null;
        public final List<? extends Keyframe<T>> keyframes;

        public ListKeyframesWrapper(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            this.currentKeyframe = findKeyframe(0.0f);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            // A hit needs the current keyframe to be the one recorded at the last miss as well as
            // the same progress, so equal progress in another keyframe misses.
            if (this.lastKeyframe == this.currentKeyframe && this.lastProgress == progress) {
                return true;
            }
            this.lastKeyframe = this.currentKeyframe;
            this.lastProgress = progress;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.currentKeyframe;
        }

        @Override
        public float getStartProgress() {
            // Start is the first keyframe's start progress, and end is the last keyframe's end progress.
            return this.keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return this.keyframes.get(this.keyframes.size() - 1).getEndProgress();
        }

        @Override
        public boolean updateKeyframe(float progress) {
            // The current keyframe stays. Listeners are told only when it is not static. Any other
            // keyframe always counts as a change.
            if (this.currentKeyframe.containsProgress(progress)) {
                return !this.currentKeyframe.isStatic();
            }
            this.currentKeyframe = findKeyframe(progress);
            return true;
        }

        /**
         * Progress at or past the last keyframe's start progress picks the last one. Otherwise it scans back
         * to index 1, skipping the current keyframe, and defaults to index 0.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            // Example with keyframes starting at 0, 0.3 and 0.6: progress 0.7 returns the last one
            // at once; progress 0.4 checks index 1, which holds it, and returns it; progress 0.1
            // falls through the loop and gets index 0 without any check.
            Keyframe<T> lastKeyframe = this.keyframes.get(this.keyframes.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            for (int i = this.keyframes.size() - 2; i >= 1; i--) {
                lastKeyframe = this.keyframes.get(i);
                if (this.currentKeyframe != lastKeyframe && lastKeyframe.containsProgress(progress)) {
                    return lastKeyframe;
                }
            }
            return this.keyframes.get(0);
        }
    }

    /**
     * Used for exactly one keyframe, which is current for the whole animation, so caching depends
     * on progress alone.
     */
    private static final class SingleKeyframesWrapper<T> implements KeyframesWrapper<T> {
        public final Keyframe<T> keyframe;
        public float lastProgress = -1.0f;

        public SingleKeyframesWrapper(List<? extends Keyframe<T>> keyframes) {
            this.keyframe = keyframes.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            if (this.lastProgress == progress) {
                return true;
            }
            this.lastProgress = progress;
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.keyframe;
        }

        @Override
        public float getStartProgress() {
            return this.keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return this.keyframe.getEndProgress();
        }

        @Override
        public boolean updateKeyframe(float progress) {
            return !this.keyframe.isStatic();
        }
    }

    /**
     * Used for an empty list: setProgress returns at once, while getCurrentKeyframe and
     * isCachedKeyframe throw, so reading the current keyframe or value of an empty animation
     * throws IllegalStateException.
     */
    private static final class EmptyKeyframesWrapper<T> implements KeyframesWrapper<T> {
        public EmptyKeyframesWrapper() {
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0.0f;
        }

        @Override
        public float getEndProgress() {
            return 1.0f;
        }

        @Override
        public boolean updateKeyframe(float progress) {
            return false;
        }
    }

    /**
     * Subclasses map a keyframe and its interpolated progress to a value; getCurrentValue stores
     * what this returns in cachedValue.
     */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        // Zero keyframes give the empty wrapper, one gives the single wrapper, and two or more
        // give the list wrapper.
        this.keyframesWrapper = keyframes.isEmpty() ? new EmptyKeyframesWrapper<K>()
                : keyframes.size() == 1 ? new SingleKeyframesWrapper<K>(keyframes) : new ListKeyframesWrapper<K>(keyframes);
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    public void setProgress(float progress) {
        if (this.keyframesWrapper.isEmpty()) {
            return;
        }
        if (this.cachedStartProgress == -1.0f) {
            this.cachedStartProgress = this.keyframesWrapper.getStartProgress();
        }
        // Clamp example with start 0.2 and end 0.8: 0.1 becomes 0.2, 0.9 becomes 0.8, and 0.5
        // stays.
        if (progress < this.cachedStartProgress) {
            if (this.cachedStartProgress == -1.0f) {
                this.cachedStartProgress = this.keyframesWrapper.getStartProgress();
            }
            progress = this.cachedStartProgress;
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }
        // Returning here skips updateKeyframe, so setting the same progress twice in a row
        // notifies at most once.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        if (this.keyframesWrapper.updateKeyframe(progress)) {
            notifyListeners();
        }
    }

    public Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = this.keyframesWrapper.getCurrentKeyframe();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }

    public float getLinearCurrentKeyframeProgress() {
        if (this.isDiscrete) {
            return 0.0f;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }
        // With start 0.2, end 0.6 and progress 0.3, the result is 0.1 / 0.4 = 0.25.
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }
        // The keyframe's interpolator is applied to the linear progress.
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public A getCurrentValue() {
        float interpolatedKeyframeProgresses = getInterpolatedCurrentKeyframeProgress();
        // The cache is consulted only without a value callback. With one set, getValue runs on
        // every call, and isCachedKeyframe is not called, so its record stays as it was.
        if (this.valueCallback == null && this.keyframesWrapper.isCachedKeyframe(interpolatedKeyframeProgresses)) {
            return this.cachedValue;
        }
        this.cachedValue = getValue(getCurrentKeyframe(), interpolatedKeyframeProgresses);
        return this.cachedValue;
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        // The old callback is detached before the swap, and the new one is attached after it.
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            // lottie's callback attaches only to a lottie animation; that one relays its change notices here.
            new ValueCallbackKeyframeAnimation<K, A>(valueCallback).addUpdateListener(this::notifyListeners);
        }
    }

    // -1 means the progress bound has not been read from the keyframes yet
    public float cachedStartProgress = -1.0f;
    public float cachedEndProgress = -1.0f;

    /**
     * Reads the wrapper's end bound on the first call and returns the stored value afterward; an
     * empty animation gives 1.
     */
    public float getEndProgress() {
        if (this.cachedEndProgress == -1.0f) {
            this.cachedEndProgress = this.keyframesWrapper.getEndProgress();
        }
        return this.cachedEndProgress;
    }
}
