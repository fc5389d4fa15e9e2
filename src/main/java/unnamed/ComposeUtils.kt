/*
 * Collects standalone helpers: colon joining, painters, canvases and strokes, list bound checks,
 * emitting boxing calls into bytecode, closing with a suppressed cause, logging with the caller's
 * location, resource strings, bitmap descriptors and hashing. Three walks over the Compose
 * modifier node tree find traversal nodes that share a key with a start node. All three walks
 * expand delegating nodes in the same way and stop when the callback asks. The only shared state
 * is the mutable bitmapDescriptorFactory field, which must be assigned before
 * createBitmapDescriptor runs. logError and logVerbose depend on getCallerLocation reading a fixed
 * stack depth, so they call it directly.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.RemoteException
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalConfiguration
import border.BorderSpec
import bytecode.CodeLabel
import bytecode.MethodEmitter
import bytecode.TypeInfo
import checks.Requirements
import com.google.gson.internal.i_2
import errors.ThrowableUtils
import geometry.PixelOffsets
import geometry.PixelSizes
import graphics.BitmapConversions
import graphics.BitmapImage
import graphics.CanvasHolder
import graphics.SolidFill
import input.EditorValue
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import java.io.Closeable
import java.io.Serializable
import kotlin.jvm.internal.DefaultConstructorMarker
import layout.LayoutCallbackElement
import maps.BitmapIcon
import maps.DescriptorFactory
import maps.RemoteCallException
import nodes.DelegatingModifierNode
import nodes.KeyedTraversalNode
import nodes.NodeTraversal
import nodes.NodeUpdates
import nodes.SubtreeAction
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import painter.ImagePainter
import ranges.SelectionRanges
import res.ResourceLookup
import values.ValueArray
import vectors.NodeStack

@JvmField
var bitmapDescriptorFactory: DescriptorFactory? = null

/**
 * Joins three string values with a colon.
 */
fun joinThreeWithColon(str1: String, str2: String?, str3: String?): String {
    // Null parts print as the text "null", so ("a", null, "c") gives "a:null:c". Colons inside the
    // parts are not escaped, so a joined value cannot always be split back the same way.
    return "$str1:$str2:$str3"
}

/**
 * Joins two string values with a colon.
 */
fun joinWithColon(str1: String, str2: String?): String {
    // As above, ("id", null) yields "id:null".
    return "$str1:$str2"
}

/**
 * Creates a painter drawing the whole image, using the given filter quality.
 */
fun createImagePainter(bitmapSource: BitmapImage, filterQuality: Int): ImagePainter {
    // The source offset is zero and the size is the bitmap's full width and height, so a 120x80
    // bitmap is drawn whole. The filter quality is set after construction.
    val src = PixelOffsets.ZERO
    val size = PixelSizes.pack(bitmapSource.bitmap.width, bitmapSource.bitmap.height)
    val bitmapPainter = ImagePainter(bitmapSource, src, size)
    bitmapPainter.filterQuality = filterQuality
    return bitmapPainter
}

/**
 * Creates a border spec with the given width and a solid color fill.
 */
fun createStroke(width: Float, color: Long): BorderSpec {
    return BorderSpec(width, SolidFill(color))
}

/**
 * Creates a canvas holder that draws into the bitmap of the given image.
 */
fun createCanvas(bitmap: BitmapImage): CanvasHolder {
    return CanvasHolder().apply {
        this.canvas = Canvas(BitmapConversions.toAndroidBitmap(bitmap))
    }
}

/**
 * Checks that the provided index is within the bounds of the list.
 */
fun checkIndex(
    index: Int,
    list: List<*>
) {
    val listSize = list.size
    // Valid indices run from 0 up to size, exclusive. An empty list rejects every index, and for a
    // list of size 3 the index 3 throws.
    if (index in 0..<listSize) return
    throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $listSize elements.")
}

/**
 * Checks that the range [fromIndex]..[toIndex] is ordered and lies within the list.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun checkRange(
    fromIndex: Int,
    toIndex: Int,
    list: List<*>
) {
    val listSize = list.size
    // Order is checked first, so (5, 2) fails with IllegalArgumentException even on an empty list.
    // toIndex is exclusive and may equal the size: for size 3, (3, 3) passes while (1, 4) throws.
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
    }
    if (toIndex > listSize) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($listSize)")
    }
}

/**
 * Boxes primitive types and does nothing for reference types.
 *
 * @param asm the method to emit the boxing call into.
 * @param type the type of the top of the stack.
 */
fun boxPrimitive(
    asm: MethodEmitter,
    type: TypeInfo
) {
    // Sort 12 is handled like sort 10. Neither of these, nor any value outside 1 to 8, matches a
    // branch, so nothing is emitted and the stack top is left untouched.
    val sort = if (type.sort == 12) 10 else type.sort
    when (sort) {
        // Each branch emits one valueOf call on the matching wrapper class, whose descriptor takes
        // the primitive and returns the wrapper. For example, sort 5 emits Integer.valueOf with
        // descriptor (I)Ljava/lang/Integer;.
        1 -> {
            asm.invokeMethod(
                184,
                "java/lang/Boolean",
                "valueOf",
                "(Z)Ljava/lang/Boolean;",
                false
            )
        }

        2 -> {
            asm.invokeMethod(
                184,
                "java/lang/Character",
                "valueOf",
                "(C)Ljava/lang/Character;",
                false
            )
        }

        3 -> {
            asm.invokeMethod(184, "java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", false)
        }

        4 -> {
            asm.invokeMethod(
                184,
                "java/lang/Short",
                "valueOf",
                "(S)Ljava/lang/Short;",
                false
            )
        }

        5 -> {
            asm.invokeMethod(
                184,
                "java/lang/Integer",
                "valueOf",
                "(I)Ljava/lang/Integer;",
                false
            )
        }

        6 -> {
            asm.invokeMethod(
                184,
                "java/lang/Float",
                "valueOf",
                "(F)Ljava/lang/Float;",
                false
            )
        }

        7 -> {
            asm.invokeMethod(184, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false)
        }

        8 -> {
            asm.invokeMethod(
                184,
                "java/lang/Double",
                "valueOf",
                "(D)Ljava/lang/Double;",
                false
            )
        }
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun clamp(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

fun Closeable?.closeWithSuppressed(cause: Throwable?) {
    // A null receiver does nothing. With a cause, any throwable from close() is passed to
    // ThrowableUtils.addSuppressed along with the cause and is not rethrown. Without a cause, the
    // elvis branch calls close() and anything it throws propagates.
    if (this == null) return
    cause?.let {
        try {
            close()
        } catch (inner: Throwable) {
            ThrowableUtils.addSuppressed(it, inner)
        }
    } ?: close()
}

/**
 * Copies every value of this array into a fresh array obtained from [ValueArray.emptyCopy].
 */
fun ValueArray.makeMutableCopy(): ValueArray {
    // The loop is bounded by the copy's length, so the copy's size decides how many values are
    // read from this array. put takes the value first and the index second.
    val copy = this.emptyCopy()
    for (i in 0 until copy.length()) {
        copy.put(
            this.valueAt(i),
            i
        )
    }
    return copy
}

/**
 * Logs an error message prefixed with the caller location.
 * @param message The message to log.
 */
fun logError(message: Serializable) {
    // Each call to getCallerLocation comes straight from this function, so its fixed stack depth
    // points at the caller of logError both times. The same text is logged under two tags.
    Log.e("RootBeer", getCallerLocation() + message)
    Log.e("QLog", getCallerLocation() + message)
}

fun createBitmapDescriptor(bitmap: Bitmap?): BitmapIcon {
    // A null bitmap fails at once with NullPointerException, before the factory is touched.
    if (bitmap == null) {
        throw NullPointerException("image must not be null")
    }
    return try {
        // Reads the global factory, which must already be assigned. A RemoteException from
        // fromBitmap is rethrown wrapped in RemoteCallException.
        val factory = Requirements.checkNotNull(bitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized")
        BitmapIcon(factory.fromBitmap(bitmap))
    } catch (e: RemoteException) {
        throw RemoteCallException(e)
    }
}

fun String.toGetterName(): String {
    // The result is three characters longer than the receiver. An empty receiver throws, because
    // this[0] and index 3 do not exist.
    val charArray = CharArray(length + "get".length)
    charArray[0] = 'g'
    charArray[1] = 'e'
    charArray[2] = 't'
    // Only ASCII a to z (codes 97 to 122) are uppercased, by subtracting 32. So "name" becomes
    // "getName", "_id" becomes "get_id", and "Name" also gives "getName".
    charArray[3] = if (this[0].code in 97..122) this[0].code.minus(32).toChar() else this[0]
    for (i in 1 until length) {
        charArray[3 + i] = this[i]
    }
    return String(charArray)
}

/**
 * Returns the location of the logging function's caller as "Class: method() [line] - ".
 */
fun getCallerLocation(): String {
    val stackTrace = Throwable().stackTrace
    val methodName = stackTrace[2].methodName
    val className = stackTrace[2].className
    val lineNumber = stackTrace[2].lineNumber
    return "${className.substring(className.lastIndexOf('.') + 1)}: $methodName() [$lineNumber] - "
}

/**
 * Logs a verbose message prefixed with the caller location.
 */
fun logVerbose(message: String) {
    Log.v("RootBeer", getCallerLocation() + message)
}

@OptIn(InternalComposeApi::class)
fun isDarkTheme(composer: Composer): Boolean {
    // Only UI_MODE_NIGHT_YES counts as dark, so an undefined night mode returns false.
    val configuration = composer.consume(LocalConfiguration)
    return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Every slot holds its own new CodeLabel. A capacity of 0 gives an empty array, and a negative
 * capacity throws.
 */
fun newBlockArray(capacity: Int) = Array(capacity) { CodeLabel() }

fun Modifier.withLayoutCallback(
    onLayout: (Any?) -> Unit
): Modifier = then(LayoutCallbackElement(onLayout))

/**
 * Null-safe equality: true for identical references, otherwise [Any.equals] on a non-null first value.
 */
fun equalsNullSafe(
    a: Any?,
    b: Any?
): Boolean {
    // Identity covers the case where both are null. A null first value with a non-null second
    // returns false. Otherwise a's equals decides, so swapping the arguments can change the result
    // if equals is not symmetric.
    if (a === b) return true
    if (a == null) return false

    return a == b
}

fun stringResource(
    stringRes: Int,
    composer: Composer
): String = ResourceLookup.resources(composer).getString(stringRes)

fun stringResource(
    stringRes: Int,
    args: Array<out Any?>,
    composer: Composer
): String = ResourceLookup.resources(composer).getString(stringRes, *args)

/**
 * Describes the editor value for an input connection; flagged single-line when the text has no line break.
 */
fun toExtractedText(value: EditorValue): ExtractedText {
    val text = ExtractedText()
    val content = value.annotatedText.text
    text.text = content
    // Start offset 0 with partialStartOffset -1 reports the whole text rather than a partial
    // change, and partialEndOffset is the full length.
    text.startOffset = 0
    text.partialEndOffset = content.length
    text.partialStartOffset = -1
    val selection = value.selection
    // min and max normalise a reversed selection: a selection from 5 back to 2 is reported as
    // start 2, end 5.
    text.selectionStart = SelectionRanges.min(selection)
    text.selectionEnd = SelectionRanges.max(selection)
    text.flags = if (!value.annotatedText.text.contains('\n')) 1 else 0
    return text
}

/**
 * Calls [block] for every ancestor traversal node with the same key and type as [start],
 * nearest first, until [block] returns false.
 */
fun visitAncestors(start: KeyedTraversalNode, block: (KeyedTraversalNode) -> Boolean) {
    check(start.node.isAttached) { "visitAncestors called on an unattached node" }
    // start itself is never visited. The walk begins at start's parent in its own chain, then
    // climbs layout nodes.
    var current: Modifier.Node? = start.node.parent
    var layoutNode: LayoutNode? = NodeTraversal.requireLayoutNode(start)
    while (layoutNode != null) {
        // A layout node whose head aggregate lacks bit 0x40000 is skipped whole. Within a chain,
        // only nodes whose own kindSet has that bit are examined.
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
            while (current != null) {
                if ((current.kindSet and 0x40000) != 0) {
                    var candidate: Modifier.Node? = current
                    var pending: NodeStack<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is KeyedTraversalNode) {
                            // A match needs an equal traverseKey and i_2.e(start, candidate)
                            // returning true. If block returns false the entire walk ends; if it
                            // returns true the walk moves on.
                            if (start.traverseKey == candidate.traverseKey &&
                                i_2.e(start, candidate) && !block(candidate)
                            ) {
                                return
                            }
                        } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingModifierNode) {
                            // Delegates with the bit are counted. A single one becomes the next
                            // candidate directly through continue. With two or more, the first and
                            // every later one are pushed onto pending: delegates A (bit), B (no
                            // bit) and C (bit) put A and C on pending, and the next candidate is
                            // taken from it.
                            var delegate = candidate.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x40000) != 0) {
                                    if (++count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeStack(arrayOfNulls(16))
                                        }
                                        if (candidate != null) {
                                            pending.add(candidate)
                                            candidate = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // Reached after a keyed node, a non-delegating node, or an expansion into
                        // several delegates. pending supplies the next candidate until it yields
                        // none.
                        candidate = NodeTraversal.pop(pending)
                    }
                }
                current = current.parent
            }
        }
        layoutNode = layoutNode.parent
        // Once the chain is used up, the walk moves to the parent layout node and restarts from
        // its tail node. A null parent ends the loop.
        current = layoutNode?.nodes?.tail
    }
}

/**
 * Calls [block] for the nearest descendant traversal nodes with the same key and type as [start],
 * until [block] returns false.
 */
fun visitChildren(start: KeyedTraversalNode, block: (KeyedTraversalNode) -> Boolean) {
    check(start.node.isAttached) { "visitChildren called on an unattached node" }
    // branches is a stack of chain heads still to visit. With no direct child,
    // NodeTraversal.addChildren fills it from start.node instead.
    val branches = NodeStack<Modifier.Node>(arrayOfNulls(16))
    val child = start.node.child
    if (child == null) {
        NodeTraversal.addChildren(branches, start.node)
    } else {
        branches.add(child)
    }
    while (branches.isNotEmpty()) {
        // Taken from the end, so the most recently pushed branch is processed first.
        val branch = branches.removeAt(branches.size - 1)
        // If the branch's aggregate lacks the bit, its chain is not scanned and only its children
        // are pushed.
        if ((branch.aggregateChildKindSet and 0x40000) == 0) {
            NodeTraversal.addChildren(branches, branch)
            continue
        }
        var current: Modifier.Node? = branch
        while (current != null) {
            if ((current.kindSet and 0x40000) != 0) {
                var pending: NodeStack<Modifier.Node>? = null
                while (current != null) {
                    if (current is KeyedTraversalNode) {
                        // Same match rule as visitAncestors. If block returns false the whole walk
                        // ends.
                        if (start.traverseKey == current.traverseKey &&
                            i_2.e(start, current) && !block(current)
                        ) {
                            return
                        }
                    } else if ((current.kindSet and 0x40000) != 0 && current is DelegatingModifierNode) {
                        // Same delegate expansion as visitAncestors: one marked delegate is
                        // followed directly, and several go onto pending.
                        var delegate = current.delegate
                        var count = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x40000) != 0) {
                                if (++count == 1) {
                                    current = delegate
                                } else {
                                    if (pending == null) {
                                        pending = NodeStack(arrayOfNulls(16))
                                    }
                                    if (current != null) {
                                        pending.add(current)
                                        current = null
                                    }
                                    pending.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        if (count == 1) {
                            continue
                        }
                    }
                    current = NodeTraversal.pop(pending)
                }
                // Only the first node with the bit in this chain is examined, and this branch's
                // children are never pushed. That stops the walk from descending below it and
                // limits visits to the nearest matches.
                break
            }
            current = current.child
        }
    }
}

/**
 * Walks the subtree below [start]; [block] decides for each matching traversal node
 * whether to continue, skip its subtree or cancel.
 */
fun visitSubtreeIf(start: KeyedTraversalNode, block: (KeyedTraversalNode) -> SubtreeAction) {
    check(start.node.isAttached) { "visitSubtreeIf called on an unattached node" }
    val branches = NodeStack<Modifier.Node>(arrayOfNulls(16))
    val child = start.node.child
    if (child == null) {
        NodeTraversal.addChildren(branches, start.node)
    } else {
        branches.add(child)
    }
    outer@ while (branches.isNotEmpty()) {
        val branch = branches.removeAt(branches.size - 1)
        // Unlike visitChildren, every node of the chain is walked through child links, and the
        // branch's children are pushed afterwards.
        if ((branch.aggregateChildKindSet and 0x40000) != 0) {
            var current: Modifier.Node? = branch
            while (current != null) {
                if ((current.kindSet and 0x40000) != 0) {
                    var candidate: Modifier.Node? = current
                    var pending: NodeStack<Modifier.Node>? = null
                    while (candidate != null) {
                        if (candidate is KeyedTraversalNode) {
                            // Keyed nodes that do not match count as ContinueTraversal, so block
                            // sees only matching nodes.
                            val action = if (start.traverseKey == candidate.traverseKey &&
                                i_2.e(start, candidate)
                            ) {
                                block(candidate)
                            } else {
                                SubtreeAction.ContinueTraversal
                            }
                            if (action == SubtreeAction.CancelTraversal) {
                                return
                            }
                            // Skip jumps straight to the next branch. The rest of this chain stays
                            // unscanned and this branch's children stay off the stack.
                            if (action == SubtreeAction.SkipSubtreeAndContinueTraversal) {
                                continue@outer
                            }
                        } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingModifierNode) {
                            var delegate = candidate.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x40000) != 0) {
                                    if (++count == 1) {
                                        candidate = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeStack(arrayOfNulls(16))
                                        }
                                        if (candidate != null) {
                                            pending.add(candidate)
                                            candidate = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        candidate = NodeTraversal.pop(pending)
                    }
                }
                current = current.child
            }
        }
        // Reached for every branch that was not skipped or cancelled, including branches whose
        // aggregate lacks the bit, so the rest of the subtree is still covered.
        NodeTraversal.addChildren(branches, branch)
    }
}

/**
 * Murmur3-style scrambling of the value's hash code; null hashes as 0.
 */
fun hashObject(value: Any?): Int {
    // Null, and any value whose hashCode is 0, both give 0. Each product is computed as a Long and
    // truncated with toInt, which keeps the same low 32 bits as a wrapping Int multiply.
    return (((value?.hashCode() ?: 0) * -862048943L).toInt().rotateLeft(15) * 461845907L).toInt()
}

/**
 * Adds the float's bits to [hash] and multiplies the sum by [optimizeFor].
 */
fun Float.combineHash(hash: Int, optimizeFor: Int): Int {
    val bits = this.toBits()
    // Int arithmetic wraps: 1.0f (bits 1065353216) with hash 0 and optimizeFor 31 gives
    // -1333788672. 0f and -0f have different bits, so they combine to different values.
    return (bits + hash).times(optimizeFor)
}

/**
 * Registers an algorithm under the prefix in this builder followed by [algorithmName],
 * then starts a new builder with [shakeDigestSizes].
 */
@Suppress("NOTHING_TO_INLINE")
inline fun StringBuilder.addAlgorithmName(
    algorithmName: ASN1ObjectIdentifier,
    provider: ConfigurableProvider,
    family: String,
    shakeDigestSizes: String
): StringBuilder {
    // append mutates the receiver, which keeps the identifier text after the call. That text
    // becomes the key passed to addAlgorithm, with family as its value. The returned builder is
    // new and starts with shakeDigestSizes, so later appends do not touch the receiver.
    val alg = this.append(algorithmName).toString()
    provider.addAlgorithm(
        alg,
        family
    )
    return StringBuilder(shakeDigestSizes)
}

/**
 * Stores [keyHash] in the composition and applies [setter] with [hash].
 */
fun rememberAndApply(
    keyHash: Int,
    composer: androidx.compose.runtime.a_2,
    hash: Int,
    setter: NodeUpdates.Setters.KeyHashSetter
) {
    composer.F(keyHash)
    composer.w(hash, setter)
}

fun buildSurveyUiColors(
    background: String,
    foreground: String,
    mask: Int,
    marker: DefaultConstructorMarker?
): SurveyUiColors {
    return SurveyCustomization(background, foreground, mask, marker).toSurveyUiColors()
}

fun appendException(prefix: String, exception: Exception): String {
    // append(Object) uses the exception's toString, so "Failed: " with IOException("x") gives
    // "Failed: java.io.IOException: x".
    return StringBuilder(prefix).append(exception).toString()
}
