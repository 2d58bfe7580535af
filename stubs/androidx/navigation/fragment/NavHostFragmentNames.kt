// Hands on to the served Navigation: NavHostFragment's obfuscated member b0 (getNavController).
package androidx.navigation.fragment

import androidx.navigation.NavController

fun NavHostFragment.b0(): NavController = navController
