package net.jalvinex.base.util

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a fresh instance via the no-argument constructor on each call; it is not kept across
 * configuration changes.
 */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>): T =
    ViewModelProvider.NewInstanceFactory().create(viewModelClass)
