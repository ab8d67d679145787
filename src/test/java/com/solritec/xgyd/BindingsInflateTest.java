/*
 * Finds every generated view binding class in the two binding packages on the test classpath and
 * inflates each one. The test fails if any binding's root or public View field is null, so each
 * layout must still hold every id its binding expects.
 */
package com.solritec.xgyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every view binding inflates its layout: a missing id or a wrong view type fails bind(). */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> names = new ArrayList<>();
        // The packages are read as classpath directories, so the compiled classes must sit in
        // folders, not in a jar.
        for (String pkg : new String[]{"com/solritec/xgyd/databinding", "com/aldano/library/databinding"}) {
            File dir = new File(getClass().getClassLoader().getResource(pkg).toURI());
            for (String f : dir.list()) {
                if (f.endsWith("Binding.class")) {
                    names.add(pkg.replace('/', '.') + "." + f.replace(".class", ""));
                }
            }
        }
        // Guards against a scan that finds too few classes, which would let the loop below pass on
        // nothing.
        assertTrue(names.size() >= 60);
        for (String name : names) {
            Class<?> cls = Class.forName(name);
            ViewBinding binding;
            try {
                binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (NoSuchMethodException mergeLayout) {
                binding = (ViewBinding) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                        .invoke(null, inflater, new FrameLayout(activity));
            }
            assertNotNull(name, binding.getRoot());
            // getFields returns public fields only, and every one typed as a View must be bound.
            for (Field field : cls.getFields()) {
                if (android.view.View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
        assertEquals(names.size(), names.stream().distinct().count());
    }
}
