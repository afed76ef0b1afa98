/*
 * Lists the three premium product ids in the order weekly, yearly, lifetime, building a new list
 * on each call.
 */
package billing

/** The premium plans on sale, by their Play product ids. */
class PlanConfig {
    class Plan(val productId: String?)

    companion object {
        @JvmStatic
        fun premiumPlans(): List<Plan>? = listOf(
            Plan("premium_weekly"),
            Plan("premium_yearly"),
            Plan("premium_lifetime")
        )
    }
}
