// Plain stand-in for Firebase Installations' auth token result (Firebase is not rebuilt).
package com.google.firebase.installations

class InstallationTokenResult
