package app.common

/**
 * Links a work item to one of its prerequisites.
 *
 * @property workId The identifier of the work item.
 * @property prerequisiteId The identifier of a prerequisite of [workId].
 * */
class Prerequisite(@JvmField val workId: String, @JvmField val prerequisiteId: String)
