package nl.pellatix.edition.review.module

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; installed in both ViewModel and singleton components.
 */
@InstallIn(ViewModelComponent::class, SingletonComponent::class)
@Module
interface InAppReviewModule
