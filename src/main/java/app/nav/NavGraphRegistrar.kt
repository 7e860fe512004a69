/*
 * When invoked with a NavGraphBuilder, registers one typed composable destination per Route class,
 * each rendered by a small destination class that is picked by a fixed kind number. For animated
 * routes, four NavTransitionLambda objects share isShortSide and differ only in kind; they are
 * passed as enter, exit, popEnter and popExit, in that order. Across the graph the transition
 * kinds run from 2 to 29, each used once. The Boolean resources flag goes to every destination
 * except Report, Player and Splash, under each class's own parameter name.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ui.lambdas2.NavTransitionLambda
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.main.Route

/**
 * The main NavHost graph: registers the app's ten routes with their screen content and,
 * for all but Splash and Player, their enter/exit transitions.
 */
class NavGraphRegistrar(
    val navController: NavHostController,
    val isShortSide: Int,
    val resources: Boolean,
    val viewModel: MainViewModel,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraph: NavGraphBuilder) {
        val builder = navGraph

        // Splash is ReportPlayerSplashComposable kind 2, which falls to its else branch; four null
        // transitions leave its animation to the NavHost. As in every registration here, the empty
        // map and list register no custom NavTypes and no deep links.
        ReportPlayerSplashComposable(
            navController = navController,
            composableKind = 2,
        ).let { content ->
            builder.composable<Route.Splash>(emptyMap(), emptyList(), null, null, null, null) { entry ->
                content(this, entry)
            }
        }

        // Home uses kinds 6, 15, 20 and 21; the nested lets only keep all four in scope for the
        // composable call. Inside the content lambda, this is the AnimatedContentScope, which is
        // forwarded with the back-stack entry to the destination class's invoke operator.
        // MultiScreenComposable has no case for kind 3, so it renders Home through its else
        // branch.
        NavTransitionLambda(isShortSide, kind = 6).let { enter ->
            NavTransitionLambda(isShortSide, kind = 15).let { exit ->
                NavTransitionLambda(isShortSide, kind = 20).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 21).let { popExit ->
                        MultiScreenComposable(
                            navController = navController,
                            show = resources,
                            screenKind = 3,
                        ).let { content ->
                            builder.composable<Route.Home>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Settings uses kinds 22 to 25 and is the only destination that also receives viewModel.
        NavTransitionLambda(isShortSide, kind = 22).let { enter ->
            NavTransitionLambda(isShortSide, kind = 23).let { exit ->
                NavTransitionLambda(isShortSide, kind = 24).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 25).let { popExit ->
                        SettingsScreenComposable(
                            navController = navController,
                            sidebarVisible = resources,
                            viewModel = viewModel,
                        ).let { content ->
                            builder.composable<Route.Settings>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Browse uses kinds 26 to 29 with MultiScreenComposable kind 0; the named arguments list
        // show before navController, which leaves the call unchanged.
        NavTransitionLambda(isShortSide, kind = 26).let { enter ->
            NavTransitionLambda(isShortSide, kind = 27).let { exit ->
                NavTransitionLambda(isShortSide, kind = 28).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 29).let { popExit ->
                        MultiScreenComposable(
                            show = resources,
                            navController = navController,
                            screenKind = 0,
                        ).let { content ->
                            builder.composable<Route.Browse>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Detail uses kinds 2 to 5 with MultiScreenComposable kind 1.
        NavTransitionLambda(isShortSide, kind = 2).let { enter ->
            NavTransitionLambda(isShortSide, kind = 3).let { exit ->
                NavTransitionLambda(isShortSide, kind = 4).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 5).let { popExit ->
                        MultiScreenComposable(
                            navController = navController,
                            show = resources,
                            screenKind = 1,
                        ).let { content ->
                            builder.composable<Route.Detail>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Search uses kinds 7 to 10 with MultiScreenComposable kind 2.
        NavTransitionLambda(isShortSide, kind = 7).let { enter ->
            NavTransitionLambda(isShortSide, kind = 8).let { exit ->
                NavTransitionLambda(isShortSide, kind = 9).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 10).let { popExit ->
                        MultiScreenComposable(
                            show = resources,
                            navController = navController,
                            screenKind = 2,
                        ).let { content ->
                            builder.composable<Route.Search>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Report uses kinds 11 to 14 with ReportPlayerSplashComposable kind 0, which receives
        // navController but not the flag.
        NavTransitionLambda(isShortSide, kind = 11).let { enter ->
            NavTransitionLambda(isShortSide, kind = 12).let { exit ->
                NavTransitionLambda(isShortSide, kind = 13).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 14).let { popExit ->
                        ReportPlayerSplashComposable(
                            navController = navController,
                            composableKind = 0,
                        ).let { content ->
                            builder.composable<Route.Report>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Player is ReportPlayerSplashComposable kind 1; like Splash, it gets null for all four
        // transitions.
        ReportPlayerSplashComposable(
            navController = navController,
            composableKind = 1,
        ).let { content ->
            builder.composable<Route.Player>(emptyMap(), emptyList(), null, null, null, null) { entry ->
                content(this, entry)
            }
        }

        // screenKind 4 renders Download; like Player, it falls back to the NavHost's own transitions.
        MultiScreenComposable(
            navController = navController,
            show = resources,
            screenKind = 4,
        ).let { content ->
            builder.composable<Route.Download>(emptyMap(), emptyList(), null, null, null, null) { entry ->
                content(this, entry)
            }
        }

        // Update uses kinds 16 to 19, and UpdateScreenComposable takes only the flag, with no
        // navController.
        NavTransitionLambda(isShortSide, kind = 16).let { enter ->
            NavTransitionLambda(isShortSide, kind = 17).let { exit ->
                NavTransitionLambda(isShortSide, kind = 18).let { popEnter ->
                    NavTransitionLambda(isShortSide, kind = 19).let { popExit ->
                        UpdateScreenComposable(
                            show = resources,
                        ).let { content ->
                            builder.composable<Route.Update>(emptyMap(), emptyList(), enter.enter, exit.exit, popEnter.enter, popExit.exit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }
    }
}

// NavTransitionLambda answers an enter or exit transition by its kind; these give it the types
// NavHost asks for.
@Suppress("UNCHECKED_CAST")
private val NavTransitionLambda.enter
    get() = this as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?

@Suppress("UNCHECKED_CAST")
private val NavTransitionLambda.exit
    get() = this as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
