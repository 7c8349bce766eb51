/*
 * Hilt bindings that build the singleton user profile SDK handler and expose its IdManager. The
 * handler uses the advertisement profile name, an environment chosen from the API host, and no
 * initialisation options. Right after construction, it refreshes the user ids and hands the
 * current consent to the SDK's consent manager. As a result, IdManager injections read from an SDK
 * that is already configured.
 */
package nl.pellatix.edition.di

import android.content.Context

import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.config.Environment
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import nl.pellatix.edition.R
import nl.pellatix.edition.integration.UserProfileHandler
import nl.pellatix.feature.component.privacy.presentation.ConsentManager
import nl.pellatix.network.httpnetwork.ApiHostRepo

@Module
@InstallIn(SingletonComponent::class)
class UserProfileModule {

    @Provides
    @Singleton
    fun provideUserProfileInitConfigHandler(
        @ApplicationContext context: Context,
        apiHostRepo: ApiHostRepo,
        consentManager: ConsentManager,
        userProfileHandler: UserProfileHandler,
    ): InitConfigHandler {

        val platform = Platform(
            profileName = context.getString(R.string.advertisement_profile_name)
        )

        val environment = when {
            apiHostRepo.isAcceptance() -> Environment.ACCEPTANCE
            else -> Environment.PRODUCTION
        }

        return userProfileHandler.let {
            InitConfigHandler(
                context = context,
                platform = platform,
                environment = environment,
                initialisationOptions = emptyList(),
            ).apply {
                // These steps run inside apply, so they happen once the handler exists but before
                // it is returned to any injector.
                userProfileHandler.updateUserIds()
                userProfileSDK.consentManager.setProvider(consentManager.consent)
            }
        }
    }

    /**
     * Unscoped; each injection reads idManager from the singleton handler.
     */
    @Provides
    fun provideUserProfileIdManager(initConfigHandler: InitConfigHandler): IdManager {
        return initConfigHandler.userProfileSDK.idManager
    }
}
