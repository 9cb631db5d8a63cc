/*
 * Hosts a Compose navigation graph inside one activity; the intent extra under EXTRA_ROUTE names
 * the starting route. onMyCreate looks that name up in RouteRegistry and finishes if nothing
 * matches. Otherwise it passes the remaining extras to setupContent, which creates a NavController
 * and exposes it and the activity through composition locals. It also attaches a destination
 * listener that is removed when the composition leaves. Every registered route becomes a
 * destination with horizontal slide transitions, and each destination change applies that route's
 * orientation and swipe-back setting to the activity.
 */
package net.jalvinex.wansviewplus.ui.composecontainer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.ComposeRoute
import unnamed.LocalComposeActivity
import unnamed.LocalNavController
import net.jalvinex.wansviewplus.support.tools.Logger
import unnamed.RouteRegistry
import unnamed.RouteScope

/**
 * Compose 容器 Host
 */
class ComposeContainerActivity : BaseAppActivity() {

    override fun getEdgeToEdgePolicy(): EdgeToEdgePolicy = EdgeToEdgePolicy.NONE

    /**
     * Swipe-back is switched on for the activity as a whole; onDestinationChanged then turns the
     * gesture on or off per destination.
     */
    override fun isSwipeBackEnabled(): Boolean = true

    override fun onMyCreate(savedInstanceState: Bundle?) {
        //触发静态块
        RouteRegistry.ensureInitialized()

        // A missing extra yields null, which is passed to findRoute unchanged; a null result ends
        // the activity below.
        val routeName = intent.getStringExtra(EXTRA_ROUTE)
        val route = RouteRegistry.findRoute(routeName)
        // Returning after finish keeps setContent from running, so an unknown route shows nothing.
        if (route == null) {
            Logger.debug(TAG, "未知的 compose 路由: $routeName")
            finish()
            return
        }
        // The copy is edited, so removing the route key leaves the intent's own extras intact;
        // routeArgs is null when the intent carries no extras.
        val routeArgs = intent.extras?.let { Bundle(it).apply { remove(EXTRA_ROUTE) } }

        setContent {
            setupContent(this@ComposeContainerActivity, route, routeArgs)
        }
    }


    companion object Companion {
        private const val TAG = "ComposeContainer"
        const val EXTRA_ROUTE = "compose_container_route"

        @Composable
        private fun setupContent(
            activity: ComposeContainerActivity,
            route: ComposeRoute,
            routeArgs: Bundle?
        ) {
            // The controller is remembered across recompositions, and the effect is keyed on it,
            // so one listener is attached per controller and detached when the key changes or the
            // composition is disposed.
            val navController = rememberNavController()
            DisposableEffect(navController) {
                registerDestinationListener(navController, activity, this)
            }
            CompositionLocalProvider(
                LocalNavController provides navController,
                LocalComposeActivity provides activity
            ) {
                composeNavHost(navController, route, routeArgs)
            }
        }


        private fun registerDestinationListener(
            navController: NavHostController,
            activity: ComposeContainerActivity,
            disposableEffectScope: DisposableEffectScope
        ): DisposableEffectResult {
            // The controller and args arguments are dropped; only the activity and the new
            // destination are used.
            val listener = NavController.OnDestinationChangedListener { controller, dest, args ->
                onDestinationChanged(activity, controller, dest, args)
            }
            navController.addOnDestinationChangedListener(listener)
            // The handle keeps this exact listener instance so that dispose removes the same
            // object that was added.
            return DestinationListenerHandle(navController, listener)
        }

        private fun onDestinationChanged(
            activity: ComposeContainerActivity,
            controller: NavController,
            dest: NavDestination,
            args: Bundle?
        ) {
            // A destination whose route is not found in the registry is skipped, leaving the
            // previous orientation and gesture setting in place.
            val destRoute = RouteRegistry.findRoute(dest.route) ?: return
            activity.requestedOrientation = destRoute.config.orientation
            // If no swipe-back layout is returned, only the orientation is applied.
            activity.getSwipeBackLayout()?.setEnableGesture(destRoute.config.gestureEnabled)
        }

        @Composable
        private fun composeNavHost(
            navController: NavHostController,
            route: ComposeRoute,
            routeArgs: Bundle?
        ) {
            // With a width of 1080 px, a pushed screen starts at x = 1080 and slides to 0 over 300
            // ms while the old one moves to -1080; a pop runs the mirror image.
            NavHost(
                navController = navController,
                startDestination = route.config.route,
                enterTransition = { enterFromRight(this) },
                exitTransition = { exitToLeft(this) },
                popEnterTransition = { enterFromLeft(this) },
                popExitTransition = { exitToRight(this) },
            ) { buildRoutes(route, routeArgs, this) }
        }

        //-----------------------
        //|      动画: 推入/推出
        //-----------------------

        private fun enterFromRight(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
            slideIn(tween(300)) { IntOffset(it.width, 0) }

        /**
         * The scope argument is unused; each offset depends only on the full width of the content.
         */
        private fun exitToLeft(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
            slideOut(tween(300)) { IntOffset(-it.width, 0) }


        private fun enterFromLeft(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
            slideIn(tween(300)) { IntOffset(-it.width, 0) }

        private fun exitToRight(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
            slideOut(tween(300)) { IntOffset(it.width, 0) }

        //-----------------------

        private fun buildRoutes(
            route: ComposeRoute,
            routeArgs: Bundle?,
            navGraphBuilderScope: NavGraphBuilder
        ) {
            // Every registered route is added, not only the start one, so any registered route
            // name can be navigated to from inside the graph.
            for (r in RouteRegistry.allRoutes()) {
                navGraphBuilderScope.composable(r.config.route) { backEntry ->
                    composeRoute(r, route, routeArgs, this, backEntry)
                }
            }
        }

        /**
         * 真正渲染 route 的内容
         */
        @Composable
        private fun composeRoute(
            curRoute: ComposeRoute,
            startRoute: ComposeRoute,
            routeArgs: Bundle?,
            animatedContentScope: AnimatedContentScope,
            backEntry: NavBackStackEntry
        ) {
            //routeScope <- (backEntry + routeArgs)
            val routeScope = remember(backEntry) {
                // The comparison is by route name, so if the start route is pushed again later,
                // that entry also gets the intent arguments; every other destination gets a null
                // origin. remember(backEntry) builds one RouteScope per back-stack entry.
                val origin = if (backEntry.destination.route == startRoute.config.route) {
                    routeArgs
                } else {
                    null
                }
                RouteScope(backEntry.savedStateHandle, origin)
            }
            curRoute.content(routeScope)
        }


    }
}
