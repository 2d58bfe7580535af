// Plain stand-in for a Firebase In-App Messaging module (Firebase is not rebuilt): a is its trigger source.
package com.google.firebase.inappmessaging.internal.injection.modules

class ProgrammaticContextualTriggerFlowableModule(@JvmField val a: Any)
