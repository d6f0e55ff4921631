/*
 * Checks app resources without starting AppActivity, because the plain Android Application
 * replaces the app's own class. One test inflates every generated view binding through reflection;
 * the other inflates the main navigation graph, checks that each destination names a Fragment
 * class, and checks that each generated Directions factory returns an action the graph holds.
 * classesOf finds the generated classes by listing a package's folder on the test class path.
 */
package com.rallenix.client.res

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.rallenix.client.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    private fun classesOf(folder: String): List<Class<*>> {
        // Works only when the package is a real directory on the class path; a package inside a
        // jar would make toURI/File fail here.
        val dir = File(javaClass.classLoader!!.getResource(folder)!!.toURI())
        // Names containing '$' are nested classes such as Foo$Companion and are skipped, so only
        // top-level classes like Foo are loaded.
        return dir.listFiles()!!.map { it.name }.filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName(folder.replace('/', '.') + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme is applied so that theme attributes used in the layouts resolve during
        // inflation.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_RalleNixClientApp)
        val inflater = LayoutInflater.from(context)
        // activity_app holds the NavHostFragment: the start tests inflate it in AppActivity
        val bindings = classesOf("com/rallenix/client/databinding").filter { it.simpleName != "ActivityAppBinding" }
        // A floor on the count, so a wrong folder that yields few or no classes fails the test
        // instead of passing with nothing checked.
        assertTrue(bindings.size > 50)
        for (binding in bindings) {
            // View binding gives inflate(inflater, parent, attachToParent) for ordinary layouts,
            // but only inflate(inflater, parent) for layouts whose root is a merge tag; the two
            // branches cover both.
            val inflate = binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
            val root = if (inflate != null) {
                inflate.invoke(null, inflater, FrameLayout(context), false)
            } else {
                binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            }
            assertNotNull(binding.simpleName, root)
        }
    }

    @Test
    fun navigationGraphHoldsEveryDestinationAndAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = NavController(activity).apply {
            // A bare NavController has no fragment or dialog navigators, and inflating the graph
            // fails on destinations whose navigator is missing.
            navigatorProvider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 1))
            navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        }
        val graph = controller.navInflater.inflate(R.xml.navigation_main)
        for (node in graph) {
            // Every node must be a fragment or dialog destination; any other kind makes the second
            // cast throw.
            val className = (node as? FragmentNavigator.Destination)?.className
                ?: (node as DialogFragmentNavigator.Destination).className
            assertTrue(className, Fragment::class.java.isAssignableFrom(Class.forName(className)))
        }
        val directions = (classesOf("com/rallenix/client/app/presentation/fragment") +
            classesOf("com/rallenix/client/app/presentation/bottomsheet"))
            .filter { it.simpleName.endsWith("Directions") }
        assertTrue(directions.isNotEmpty())
        for (type in directions) {
            // Safe Args puts the action factories on the Directions class's Companion, so each of
            // its methods that returns NavDirections is called.
            val companion = type.getDeclaredField("Companion").get(null)
            for (method in companion.javaClass.declaredMethods.filter { NavDirections::class.java.isAssignableFrom(it.returnType) }) {
                // Only the action id of the result is read, so placeholder arguments are enough.
                val args = method.parameterTypes.map { sample(it) }.toTypedArray()
                val action = (method.invoke(companion, *args) as NavDirections).actionId
                assertTrue("${type.simpleName}.${method.name}", graph.hasAction(action))
            }
        }
    }

    /**
     * An action counts if the graph holds it or if any direct child destination does; the children
     * of nested graphs are not searched.
     */
    private fun NavGraph.hasAction(id: Int): Boolean =
        getAction(id) != null || any { it.getAction(id) != null }

    /**
     * Gives zero, false, 0L or an empty string for those four types and null for every other
     * parameter type.
     */
    private fun sample(type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType -> 0
        Boolean::class.javaPrimitiveType -> false
        Long::class.javaPrimitiveType -> 0L
        String::class.java -> ""
        else -> null
    }
}
