/*
 * Obtains a Play review manager by calling the supplied module instance with the isFake flag and
 * the context, and throws NullPointerException if that call returns null.
 */
package nl.pellatix.edition.review;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReviewManagerModule_ProvidesReviewManagerFactory implements Factory<ReviewManager> {
  public static ReviewManager providesReviewManager(ReviewManagerModule instance, boolean isFake,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesReviewManager(isFake, context));
  }
}
