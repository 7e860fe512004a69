package app.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.ui.lambdas2.NavTransitionLambda
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.main.Route

/**
 * The main NavHost graph: registers the app's nine routes with their screen content and,
 * for all but Splash and Player, their enter/exit transitions.
 */
class NavGraphRegistrar(
    val navController: NavHostController,
    val isShortSide: Int,
    val resources: Boolean,
    val viewModel: MainViewModel,
) : Function1<NavGraphBuilder, Unit> {
    /**
     * Each route registers with an empty type map and no deep links, so no custom NavType is
     * available and no destination can be reached by URI. Each route is keyed by its Route class,
     * so adding a route type twice would replace the earlier destination rather than add a new
     * one.
     */
    override fun invoke(navGraph: NavGraphBuilder) {
        val builder = navGraph

        // composableKind 2 falls through to the else branch, which renders Splash. The four null
        // transitions make this destination use the NavHost's own transitions.
        ReportPlayerSplashComposable(
            navController = navController,
            composableKind = 2,
        ).let { content ->
            builder.composable<Route.Splash>(emptyMap(), emptyList(), null, null, null, null) { entry ->
                content(this, entry)
            }
        }

        // Home is reached through the else branch of MultiScreenComposable, with screenKind 3.
        // Each route passes its own four index values, so reusing a number here gives this route
        // the transition already set up for another route.
        NavTransitionLambda(isShortSide, index = 6).let { enter ->
            NavTransitionLambda(isShortSide, index = 15).let { exit ->
                NavTransitionLambda(isShortSide, index = 20).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 21).let { popExit ->
                        MultiScreenComposable(
                            navController = navController,
                            show = resources,
                            screenKind = 3,
                        ).let { content ->
                            builder.composable<Route.Home>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // The Boolean field resources is passed here as sidebarVisible. Settings is the only route
        // that also receives viewModel.
        NavTransitionLambda(isShortSide, index = 22).let { enter ->
            NavTransitionLambda(isShortSide, index = 23).let { exit ->
                NavTransitionLambda(isShortSide, index = 24).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 25).let { popExit ->
                        SettingsScreenComposable(
                            navController = navController,
                            sidebarVisible = resources,
                            viewModel = viewModel,
                        ).let { content ->
                            builder.composable<Route.Settings>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // screenKind 0 renders BrowseScreen.
        NavTransitionLambda(isShortSide, index = 26).let { enter ->
            NavTransitionLambda(isShortSide, index = 27).let { exit ->
                NavTransitionLambda(isShortSide, index = 28).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 29).let { popExit ->
                        MultiScreenComposable(
                            show = resources,
                            navController = navController,
                            screenKind = 0,
                        ).let { content ->
                            builder.composable<Route.Browse>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // screenKind 1 renders Detail.
        NavTransitionLambda(isShortSide, index = 2).let { enter ->
            NavTransitionLambda(isShortSide, index = 3).let { exit ->
                NavTransitionLambda(isShortSide, index = 4).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 5).let { popExit ->
                        MultiScreenComposable(
                            navController = navController,
                            show = resources,
                            screenKind = 1,
                        ).let { content ->
                            builder.composable<Route.Detail>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // screenKind 2 renders Search.
        NavTransitionLambda(isShortSide, index = 7).let { enter ->
            NavTransitionLambda(isShortSide, index = 8).let { exit ->
                NavTransitionLambda(isShortSide, index = 9).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 10).let { popExit ->
                        MultiScreenComposable(
                            show = resources,
                            navController = navController,
                            screenKind = 2,
                        ).let { content ->
                            builder.composable<Route.Search>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // composableKind 0 renders Report, the same content class as Splash and Player, with
        // different transitions.
        NavTransitionLambda(isShortSide, index = 11).let { enter ->
            NavTransitionLambda(isShortSide, index = 12).let { exit ->
                NavTransitionLambda(isShortSide, index = 13).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 14).let { popExit ->
                        ReportPlayerSplashComposable(
                            navController = navController,
                            composableKind = 0,
                        ).let { content ->
                            builder.composable<Route.Report>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }

        // Like Splash, Player passes null for all four transitions, so it falls back to the
        // NavHost defaults.
        ReportPlayerSplashComposable(
            navController = navController,
            composableKind = 1,
        ).let { content ->
            builder.composable<Route.Player>(emptyMap(), emptyList(), null, null, null, null) { entry ->
                content(this, entry)
            }
        }

        // Update receives only the Boolean flag. It gets no nav controller from this registration.
        NavTransitionLambda(isShortSide, index = 16).let { enter ->
            NavTransitionLambda(isShortSide, index = 17).let { exit ->
                NavTransitionLambda(isShortSide, index = 18).let { popEnter ->
                    NavTransitionLambda(isShortSide, index = 19).let { popExit ->
                        UpdateScreenComposable(
                            show = resources,
                        ).let { content ->
                            builder.composable<Route.Update>(emptyMap(), emptyList(), enter, exit, popEnter, popExit) { entry ->
                                content(this, entry)
                            }
                        }
                    }
                }
            }
        }
    }
}
