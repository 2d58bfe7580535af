// Hands on to the served library: obfuscated names of androidx.databinding.Observable and its callback.
package androidx.databinding

typealias i_2 = Observable

typealias h_2 = Observable.OnPropertyChangedCallback
