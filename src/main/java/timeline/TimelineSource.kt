package timeline

/** What a timeline is drawn from (positions and durations in ms). */
interface TimelineSource
