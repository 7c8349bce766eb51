// Stand-in for the Lorrovia feedback SDK's loaded form (see Lorrovia.kt): the fragment that shows it.
package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

class FormClient(val fragment: Fragment)
