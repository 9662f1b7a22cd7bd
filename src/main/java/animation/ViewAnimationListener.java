/*
 * Drives a view from Animator callbacks, with the branch picked by an int kind fixed at
 * construction. Even kinds 0 to 8 do nothing on start and, on end, start the animator returned by
 * one of SecondsView's static accessors, so one animation leads into the next. Odd kinds 1 to 9
 * set the alpha of SecondsView's s, t and u on start and do nothing on end. Any other kind treats
 * the view as a CircleClipTapView, shows it on start and runs its end action on end. Cancel and
 * repeat only pass the argument to Intrinsics.checkNotNullParameter.
 */
package animation;

import android.animation.Animator;
import android.view.View;

import com.github.vkay94.dtpv.youtube.views.CircleClipTapView;
import com.github.vkay94.dtpv.youtube.views.SecondsView;

import rb.Intrinsics;

/**
 * One instance serves a single view and kind, and both are final, so a listener cannot be
 * retargeted; a new one is built for each use. The view's runtime class must match the branch its
 * kind selects, or the cast in that branch throws ClassCastException when the callback fires.
 */
public final class ViewAnimationListener implements Animator.AnimatorListener {
   /**
    * Sets the starting state before any frame runs; each odd kind writes all three alphas, so the
    * result does not depend on what an earlier animation left behind.
    */
   @Override
   public void onAnimationStart(Animator animator) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 1:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView seconds = (SecondsView)this.view;
            seconds.s.setAlpha(0.0f);
            seconds.t.setAlpha(0.0f);
            // Kind 1 leaves only u at full alpha; across the odd kinds the (s, t, u) triples are
            // 1: (0,0,1), 3: (0,0,0), 5: (0,1,1), 7: (1,0,0), 9: (1,1,0).
            seconds.u.setAlpha(1.0f);
            break;
         case 2:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 3:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView seconds1 = (SecondsView)this.view;
            seconds1.s.setAlpha(0.0f);
            seconds1.t.setAlpha(0.0f);
            seconds1.u.setAlpha(0.0f);
            break;
         case 4:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 5:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView seconds2 = (SecondsView)this.view;
            seconds2.s.setAlpha(0.0f);
            seconds2.t.setAlpha(1.0f);
            seconds2.u.setAlpha(1.0f);
            break;
         case 6:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 7:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView seconds3 = (SecondsView)this.view;
            seconds3.s.setAlpha(1.0f);
            seconds3.t.setAlpha(0.0f);
            seconds3.u.setAlpha(0.0f);
            break;
         case 8:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 9:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView seconds4 = (SecondsView)this.view;
            seconds4.s.setAlpha(1.0f);
            seconds4.t.setAlpha(1.0f);
            seconds4.u.setAlpha(0.0f);
            break;
         // Covers every kind outside 0 to 9, negative values included; the view is made VISIBLE
         // here so it shows while the animation plays.
         default:
            Intrinsics.checkNotNullParameter(animator, "animation");
            ((CircleClipTapView)this.view).setVisibility(View.VISIBLE);
            break;
      }

   }

   /**
    * Chains the even kinds: kind 0 starts n, 2 starts p, 4 starts m, 6 starts q and 8 starts o,
    * each taken from the same SecondsView, so the next step begins only once this one has ended.
    */
   @Override
   public void onAnimationEnd(Animator animator) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView.n((SecondsView)this.view).start();
            break;
         case 1:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 2:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView.p((SecondsView)this.view).start();
            break;
         case 3:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 4:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView.m((SecondsView)this.view).start();
            break;
         case 5:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 6:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView.q((SecondsView)this.view).start();
            break;
         case 7:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 8:
            Intrinsics.checkNotNullParameter(animator, "animator");
            SecondsView.o((SecondsView)this.view).start();
            break;
         case 9:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         default:
            Intrinsics.checkNotNullParameter(animator, "animation");
            CircleClipTapView tapView = (CircleClipTapView)this.view;
            // The end action runs only while m is false; when m is true the animation ends without
            // calling getPerformAtEnd().
            if (!tapView.m) {
               tapView.getPerformAtEnd().invoke();
            }
            break;
      }

   }

   /**
    * Cancel does no work for any kind, so a cancelled step still relies on onAnimationEnd, which
    * Android calls after onAnimationCancel, and that may start the next animator in the chain.
    */
   @Override
   public void onAnimationCancel(Animator animator) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 1:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 2:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 3:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 4:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 5:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 6:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 7:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 8:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 9:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         default:
            Intrinsics.checkNotNullParameter(animator, "animation");
            break;
      }

   }

   /**
    * Repeats are ignored, so a repeating animator neither resets the alphas nor restarts the chain
    * on each cycle.
    */
   @Override
   public void onAnimationRepeat(Animator animator) {
      switch (this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 1:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 2:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 3:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 4:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 5:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 6:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 7:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 8:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         case 9:
            Intrinsics.checkNotNullParameter(animator, "animator");
            break;
         default:
            Intrinsics.checkNotNullParameter(animator, "animation");
            break;
      }

   }

   /**
    * Kinds 0 to 9 expect a SecondsView and any other value a CircleClipTapView.
    */
   public ViewAnimationListener(View view, int i) {
      super();
      this.kind = i;
      this.view = view;
   }

   public final int kind;
   public final View view;
}
