/*
 * An empty view model that MainActivity scopes to itself and binds to its layout.
 */
package com.zentevo.hiwill.ui.virtual.ui.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
}
