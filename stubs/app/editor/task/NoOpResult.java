// Stand-in for the editor SDK's empty task result (not in the tree): the one shared instance a thumbnail task
// completes with.
package app.editor.task;

public final class NoOpResult {
    public static NoOpResult INSTANCE;
}
