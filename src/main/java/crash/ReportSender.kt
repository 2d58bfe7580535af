package crash

import com.google.firebase.crashlytics.internal.common.b_2

/** Sends the stored reports through its controller once the app settings are known. */
class ReportSender(val controller: b_2)
