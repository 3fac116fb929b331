/*
 * Pulls movable content out of a slot table for a batch of references. extractNestedStates keeps
 * only references whose anchors this table owns and sorts them by anchor index. It then walks one
 * SlotWriter forward through the table, using closeToGroupContaining and openParent to open the
 * parent group of each anchor. The reference's composition then extracts the content at that
 * position.
 */
package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.collection.ObjectList
import androidx.collection.ScatterMap
import androidx.collection.emptyScatterMap
import androidx.compose.runtime.collection.sortedBy

@InternalComposeApi
class MovableContentState(
    internal val slotTable: SlotTable
) {
    /**
     * Gives the anchor's index in the given state's table, used as the sort key for references.
     */
    private fun anchorIndexOf(
        state: MovableContentState,
        reference: MovableContentStateReference
    ): Int? {
        return state.slotTable.anchorIndex(reference.anchor)
    }

    /**
     * Ends open groups, skipping their remaining children, while a parent is open and its end is
     * at or before location. The root, whose parent is below zero, is never ended here.
     */
    private fun closeToGroupContaining(writer: SlotWriter, location: Int) {
        while (writer.parent >= 0 && writer.currentGroupEnd <= location) {
            writer.skipToGroupEnd()
            writer.endGroup()
        }
    }

    private fun openParent(writer: SlotWriter, location: Int) {
        closeToGroupContaining(writer, location)
        // A sibling whose range reaches past location contains it and is entered; any other
        // sibling is skipped. For example, at group 5 with next group 12 and location 8, group 5
        // is entered; if its child 6 has next group 8, 6 is skipped and group 8 is started.
        while (writer.currentGroup != location && !writer.isGroupEnd) {
            if (location < writer.nextGroup) {
                writer.startGroup()
            } else {
                writer.skipGroup()
            }
        }
        // Running out of siblings without landing on location means the index is not a group start
        // under the opened parents.
        if (writer.currentGroup != location) {
            composeImmediateRuntimeError("Unexpected slot table structure")
        }
        writer.startGroup()
    }

    internal fun extractNestedStates(
        applier: Applier<*>,
        references: ObjectList<MovableContentStateReference>
    ): ScatterMap<MovableContentStateReference, MovableContentState> {
        var processReferences = references
        // When every anchor is owned, the given list is used as is; otherwise only owned
        // references are copied into a new list.
        var ownsAll = true
        for (i in processReferences.indices) {
            val reference = processReferences[i]
            if (!slotTable.ownsAnchor(reference.anchor)) {
                ownsAll = false
                break
            }
        }

        if (!ownsAll) {
            val filtered = MutableObjectList<MovableContentStateReference>()
            for (i in processReferences.indices) {
                val reference = processReferences[i]
                if (slotTable.ownsAnchor(reference.anchor)) {
                    filtered.add(reference)
                }
            }
            processReferences = filtered
        }

        // Sorting by anchor index means each anchor is reached after the previous one, matching
        // the forward-only walk of the writer below.
        val sortedReferences = processReferences.sortedBy { anchorIndexOf(this, it) }
        if (sortedReferences.size == 0) return emptyScatterMap()
        val result = MutableScatterMap<MovableContentStateReference, MovableContentState>()
        var writer = slotTable.openWriter()
        try {
            for (i in sortedReferences.indices) {
                val reference = sortedReferences[i]
                val anchorIndex = writer.anchorIndex(reference.anchor)
                val parentGroup = writer.parent(anchorIndex)
                closeToGroupContaining(writer, parentGroup)
                openParent(writer, parentGroup)
                // After the parent is started, currentGroup is its first child, so this moves
                // ahead to the anchor's own group.
                writer.advanceBy(anchorIndex - writer.currentGroup)
                result[reference] = reference.composition.extractMovableContentAtCurrent(
                    reference,
                    writer,
                    applier
                )
            }
            // Int.MAX_VALUE lies past every group end, so every group still open is ended.
            closeToGroupContaining(writer, Int.MAX_VALUE)
        } catch (e: Throwable) {
            // The writer is closed on both paths: with false when an exception escapes, and with
            // true only after every reference was extracted.
            writer.close(false)
            throw e
        }
        writer.close(true)
        return result
    }
}
