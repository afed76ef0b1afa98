// Thin base class under the name ServiceResolver extends: kotlin.jvm.internal.Lambda.
package sj;

import kotlin.jvm.internal.Lambda;

public abstract class l_2 extends Lambda<Object> {
    protected l_2(int arity) {
        super(arity);
    }
}
