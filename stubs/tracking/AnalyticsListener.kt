// Stand-in for the Firebase event logger that AnalyticsRegistry registers: a marker whose presence
// makes the registry send events to Firebase Analytics (itself a stand-in here).
package tracking

class AnalyticsListener
