package nl.pellatix.edition.domaindata.edition.domain.model

/** The edition screen's toggle: the classic (PDF) paper, the digital paper, or only the digital one. */
enum class EditionToggleSelection { Classic, Digital, DigitalOnly }
