// Stand-in for a merged library callback that gets a time and a text (the tree shows no other member or caller);
// a class that takes no such event keeps the empty default.
package events

interface EventCallback {
    fun j(value: Long, text: String?) {}
}
