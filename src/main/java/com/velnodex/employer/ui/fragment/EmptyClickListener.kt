/*
 * A click listener whose click does nothing, held as one shared instance.
 */
package com.velnodex.employer.ui.fragment

import android.view.View

internal object EmptyClickListener : View.OnClickListener{
    override fun onClick(v: View?) {

    }
}
