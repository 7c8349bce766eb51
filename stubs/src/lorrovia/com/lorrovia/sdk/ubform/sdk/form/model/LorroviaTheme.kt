// Stand-in for the Lorrovia feedback SDK's form theme (fonts/colours of a form). No member of it is called in the
// tree; a form model only keeps the theme it is given (FormModel.mergeTheme).
package com.lorrovia.sdk.ubform.sdk.form.model

internal class LorroviaTheme
