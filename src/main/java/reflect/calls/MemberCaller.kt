/*
 * Describes calling a reflected Java member with an argument array, exposing its parameter and
 * return types. Its nested checker compares the argument count with the number of parameter types
 * before a call.
 */
package reflect.calls

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface MemberCaller {
    /**
     * Calls the member with the given arguments.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    val member: Member
    val parameterTypes: List<Type>
    val returnType: Type

    abstract class ArgumentChecker {
        companion object {
            @JvmStatic
            fun checkArgumentCount(caller: MemberCaller, args: Array<Any?>) {
                // For a member with two parameter types, passing three arguments throws
                // IllegalArgumentException; matching counts return without effect.
                if (argumentCount(caller) != args.size) {
                    throw IllegalArgumentException(
                        "Callable expects " + argumentCount(caller) + " arguments, but " + args.size + " were provided."
                    )
                }
            }

            /** The number of arguments the member takes: one per parameter type. */
            private fun argumentCount(caller: MemberCaller): Int = caller.parameterTypes.size
        }
    }
}
