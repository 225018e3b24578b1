// Stand-in for Drake BRV's global settings (com.drake.brv.utils.BRV).
package com.drake.brv.utils

/**
 * Settings shared by every BindingAdapter.
 */
object BRV {

    /** Data-binding variable id that each row's model is set to. */
    var modelId: Int = 0
}
