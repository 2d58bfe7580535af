// Hands on to the served Timber library: the debug tree the Application plants.
package logs

import timber.log.Timber

class LogTree : Timber.DebugTree()
