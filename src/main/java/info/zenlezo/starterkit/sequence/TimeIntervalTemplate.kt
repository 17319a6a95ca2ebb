/*
 * Models a time interval as one of three sealed forms: a fixed number, a number that can be
 * replaced when evaluated, or a marker for the start offset. Callers build instances through the
 * companion factories, call evaluate with an optional substitute value and negate with unary
 * minus. The base class supplies 0.0 results and the constant and start flags, which each form
 * overrides as needed. The nested Serializer pairs each form with a JSON type tag, and
 * ListSerializer applies it to lists.
 */
package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.general.JsonPolymorphicListSerializer
import info.zenlezo.starterkit.general.JsonPolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Time interval template
 */
@Serializable(with = TimeIntervalTemplate.Serializer::class)
sealed class TimeIntervalTemplate {

    @Serializable
    private class Constant(val value: Double): TimeIntervalTemplate() {
        override fun evaluate(x: Double?): Double = value
        override fun defaultValue(): Double = value
        override fun toString(): String = value.toString()
        override fun unaryMinus(): TimeIntervalTemplate = Constant(-value)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Constant
            // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
            // which keeps equals consistent with Double.hashCode.
            return value.compareTo(other.value) == 0
        }

        override fun hashCode(): Int = value.hashCode()
    }

    @Serializable
    private class Variable(
        @SerialName("default") val `default`: Double
    ): TimeIntervalTemplate() {
        /**
         * A null x falls back to the default, so variable(2.0).evaluate(null) gives 2.0 and
         * evaluate(5.0) gives 5.0.
         */
        override fun evaluate(x: Double?): Double = x ?: `default`
        override fun defaultValue(): Double = `default`
        override fun toString(): String = "(X|${`default`})"
        override val isConstant
            get() : Boolean = false
        override fun unaryMinus(): TimeIntervalTemplate = Variable(-`default`)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            other as Variable
            return `default`.compareTo(other.`default`) == 0
        }

        override fun hashCode(): Int = `default`.hashCode()
    }

    @Serializable
    private object Start: TimeIntervalTemplate() {
        override fun toString(): String = "Start"
        override val isStart
            get() : Boolean = true
        /**
         * Start has no magnitude, so negating it returns the same object. It also keeps the base
         * results of 0.0 for evaluate and defaultValue.
         */
        override fun unaryMinus(): TimeIntervalTemplate = this
    }

    /**
     * If the template is a constant before variable
     */
    open val isConstant
        get() : Boolean = true

    /**
     * If the template is a start time offset
     */
    open val isStart
        get() : Boolean = false

    /**
     * Numeric default value
     */
    open fun defaultValue(): Double = 0.0

    /**
     * Evaluate the template
     * @param x numeric value that will be substituted in place of variable (if any)
     */
    open fun evaluate(x: Double?): Double = 0.0

    abstract operator fun unaryMinus(): TimeIntervalTemplate

    companion object {
        /**
         * Equal to any constant(0.0), but not to constant(-0.0), because compareTo tells the two
         * signs apart.
         */
        val zero = constant(0.0)
        val start: TimeIntervalTemplate = Start

        fun constant(value: Double): TimeIntervalTemplate = Constant(value)
        fun variable(`default`: Double): TimeIntervalTemplate = Variable(`default`)
    }

    /**
     * The tag-keyed map and the class-keyed map must name the same three tags, because one is used
     * for each direction.
     */
    class Serializer: JsonPolymorphicSerializer<TimeIntervalTemplate>(
        TimeIntervalTemplate::class,
        mapOf(
            "constant" to Constant.serializer(),
            "variable" to Variable.serializer(),
            "start" to Start.serializer()
        ),
        mapOf(
            Constant::class to "constant",
            Variable::class to "variable",
            Start::class to "start"
        )
    ) {
        /**
         * Lists of templates are handled by wrapping a new Serializer instance.
         */
        object ListSerializer: JsonPolymorphicListSerializer<TimeIntervalTemplate>(
            TimeIntervalTemplate::class, Serializer()
        )
    }
}
