package nl.pellatix.ui.di

import nl.pellatix.common.DpgBrand

class DpgBrandModule {

    /**
     * Always returns the brand for the "volkskrant" flavour; nothing here varies it.
     */
    fun providesDpgBrand(): DpgBrand = DpgBrand.fromFlavour("volkskrant")

}
