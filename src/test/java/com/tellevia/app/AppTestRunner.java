/*
 * Extends RobolectricTestRunner in two places. One is the class-loader configuration built for
 * each test method. The other is a hook that runs before every test inside its sandbox and resets
 * two library statics by reflection.
 */
package com.tellevia.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric for this app's tests: the stand-in server's classes are shared by every sandbox of
 * the run (one server, one state). Library statics that outlive a test start each test anew:
 * Butter Knife's click debounce (its re-enabling post dies with a test's looper) and FileProvider's
 * cached roots (each test has its own data folder).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves the stubserver classes to the outer loader, so they are
        // neither instrumented nor reloaded per sandbox, and every test sees the same server
        // state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Loaded through the sandbox's class loader, because the test's code runs against that
        // copy. Changing the outer loader's copy would leave the one in use untouched.
        Class<?> debounce = Class.forName("butterknife.internal.DebouncingOnClickListener", true, sandbox.getRobolectricClassLoader());
        Field enabled = debounce.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null receiver. If a library release renames enabled or
        // sCache, getDeclaredField throws and every test fails before it starts.
        enabled.setBoolean(null, true);
        Class<?> provider = Class.forName("android.support.v4.content.FileProvider", true, sandbox.getRobolectricClassLoader());
        // The cached map is cleared in place, so the next FileProvider lookup rebuilds its roots
        // for this test's folders.
        Field roots = provider.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
