// Stand-in for a merged Glide request-manager tree node; d is the one member the merged class q_2 answers.
package manager

interface RequestTreeNode {
    fun d(): String?
}
