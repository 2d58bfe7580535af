// Hands on to the served Material: TextInputLayout's obfuscated field f, its input frame (the first child it adds).
package com.google.android.material.textfield

import android.view.View

val TextInputLayout.f: View get() = getChildAt(0)
