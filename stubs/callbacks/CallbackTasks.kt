// Stand-ins for a merged library callback owner and the task built for it (the tree shows neither's members).
package callbacks

interface CallbackTarget

class CallbackTask(val owner: Any?, val kind: Int)
