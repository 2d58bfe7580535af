// Plain stand-in for DataTransport's TransportContext (a service stand-in): the backend an event goes to.
package com.google.android.datatransport.runtime

class TransportContext
