package nl.pellatix.edition.ui.cnv

/**
 * The callbacks of the classic paper's page error (written from its user, databinding FragmentCnvPageErrorBinding,
 * which only holds it; no caller calls a member).
 */
interface CnvPageErrorRetryCallback
