/*
 * Serves a fixed, in-memory edition in place of a network fetch: fetchEdition ignores its path,
 * platform and mode arguments and wraps createEomDataSet's result in a successful Retrofit
 * Response. The data set is built in layers: sizedList makes the sections through createSection
 * and, for each section, the teasers through createTeaser. Each section takes the header text at
 * its own index in the top-level headers list.
 */
package nl.pellatix.edition.repositories.eom

import nl.pellatix.edition.domain.eom.CnvInfo
import nl.pellatix.edition.domain.eom.MobileEdition
import nl.pellatix.edition.domain.eom.MobileEditionSection
import nl.pellatix.edition.domain.eom.SlimFlexBox
import nl.pellatix.edition.domain.eom.SlimGradient
import nl.pellatix.edition.domain.eom.SlimLayoutParams
import nl.pellatix.edition.domain.eom.SlimTeaser
import nl.pellatix.edition.domain.eom.SlimTextStyle
import nl.pellatix.edition.domain.eom.SlimView
import nl.pellatix.edition.domain.eom.SlimViewConstraints
import retrofit2.Response

class MockFetchMobileEditionRetrofit : FetchMobileEditionRetrofit {
    override suspend fun fetchEdition(
        path: String,
        platformIdentifier: String,
        applicationMode: String
    ): Response<MobileEdition> {
        return Response.success(createEomDataSet())
    }

    /**
     * Every parameter can be overridden. sectionCount must not exceed headers.size (7), because
     * section i reads headers[i], so 8 sections would throw IndexOutOfBoundsException. Passing
     * null for cnvInfo builds an edition without that block.
     */
    fun createEomDataSet(
        sectionCount: Int = 7,
        name: String = "NR.41",
        date: String = "19 t/m 26\nSEPTEMBER",
        description: String = "De 47 artikels uit de Weekblad in de Print en Digitale Editie.",
        id: String = "id",
        cnvInfo: CnvInfo? = createCnvInfo()
    ): MobileEdition {
        return MobileEdition(
            rootLinkProvider = "https://fakeroot.com",
            articleLinkId = 1L,
            backdropImageSrc = id,
            stories = sizedList(sectionCount, ::createSection),
            bundleName = name,
            date = date,
            description = description,
            cnvInfo = cnvInfo
        )
    }

    private fun createCnvInfo(): CnvInfo = CnvInfo(
        showCtaButton = true,
        ctaButtonText = "Navigation text",
        ctaButtonTitle = "Navigation title text",
        ctaButtonSubtitle = "Navigation title subtext",
        edition = "1",
        navigationLabel = "Open text",
        date = "20200630",
        contentApi = "https://mobile-acc.newspaper.example/rest/mobile/v5/eom/content/cnv/20200922",
        pdfUrl = "https://cnv-content-acc.publisher.example/paper/20201103/001_NLV5QU_20201103_VKN01_00.pdf"
    )

    // Builds a list of `count` items by calling `block` with the indices 0 until count
    private fun <T : Any> sizedList(count: Int, block: (Int) -> T): List<T> {
        // position++ hands the current index to block before incrementing, so a count of 3 gives
        // block(0), block(1), block(2); take stops the otherwise endless sequence.
        var position = 0
        return generateSequence { block(position++) }
            .take(count)
            .toList()
    }

    /**
     * The id is the title prefixed with article_, so "Teaser 3 - 2" becomes "article_Teaser 3 -
     * 2". The two gradient stops pair in order with the two colours.
     */
    private fun createTeaser(title: String) = SlimTeaser(
        id = "article_$title",
        contentLayout = SlimFlexBox(
            layoutParams = SlimLayoutParams(),
            backgroundColor = null,
            gradient = SlimGradient(
                direction = "ttb",
                stops = listOf(0.0f, 0.2f),
                colors = listOf("#50000000", "#00000000")
            ),
            views = listOf(
                SlimView(
                    type = "text",
                    value = title,
                    textStyle = SlimTextStyle(
                        textColor = 0xFF303030.toInt()
                    ),
                    image = null,
                    action = null,
                    constraints = SlimViewConstraints()
                )
            )
        )
    )

    /**
     * Each section holds 12 teasers titled by teaser and section index, so section 2 gets the
     * header "MOOI JEZELF" and teasers "Teaser 0 - 2" to "Teaser 11 - 2". The hex colour literals
     * are Long values narrowed to Int by toInt.
     */
    private fun createSection(position: Int): MobileEditionSection =
        MobileEditionSection(
            headers[position],
            0xFF000000.toInt(),
            SlimTextStyle(classes = listOf("section-header")),
            0xFFEBEBEB.toInt(),
            0xFF000000.toInt(),
            sizedList(12) { createTeaser("Teaser $it - $position") }
        )
}
