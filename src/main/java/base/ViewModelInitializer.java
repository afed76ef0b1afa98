/*
 * Supplies the object-removal editor's view model as a no-argument function that does its work
 * only when invoked. invoke reads the intent's data Uri and wraps it as the Koin definition
 * parameter. It then asks a ViewModelProvider over the activity's ViewModelStore for a
 * RemoveObjectViewModel.
 */
package base;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;
import org.koin.androidx.viewmodel.scope.ScopeExtKt;
import org.koin.core.parameter.ParametersHolderKt;

import app.remove.editor.RemoveObjectViewModel;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates a screen's view model through Koin, kept in the activity's ViewModelStore so it outlives
 * configuration changes. Screen 3 is the object-removal editor: its view model gets the photo to
 * edit, the intent's data Uri, as its definition parameter.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelInitializer(ComponentActivity activity, int screen) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
        // Read on each invoke and captured by the parameter lambda; a null Uri is passed on as it
        // is.
        Object image = activity.getIntent().getData();
        ViewModelProvider.Factory factory = GetViewModelFactoryKt.getViewModelFactory(
                () -> ViewModelOwner.Companion.from(activity, activity),
                JvmClassMappingKt.getKotlinClass(RemoveObjectViewModel.class),
                null,
                () -> ParametersHolderKt.parametersOf(image),
                ScopeExtKt.emptyState(),
                AndroidKoinScopeExtKt.getKoinScope(activity));
        // If the store already holds a RemoveObjectViewModel, get returns it, and neither the
        // factory nor its parameter is used.
        return new ViewModelProvider(activity.getViewModelStore(), factory).get(RemoveObjectViewModel.class);
    }
}
