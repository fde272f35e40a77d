/*
 * Packages five different composable restart calls behind one Function2, so each can be rerun with
 * just a Composer and a boxed change mask. Each constructor fills the same shared fields in its
 * own slot order, and all except the third fix kind. invoke then casts first and second back to
 * the types that kind's target expects. It passes number and flags ahead of the Composer.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.signup.Question;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;
import com.zaltetro.ui.screens.accounts.AccountScreenKt;
import com.zaltetro.ui.screens.signup.SignUpOOWScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchAdapter implements Function2 {
    // Selects which composable invoke() restarts
    public final int kind;
    /**
     * Holds an index for kinds 0, 2, 3 and 4, but for kind 1 it holds the first int mask.
     */
    public final int number;
    public final boolean flag;
    public final Object first;
    public final Object second;
    public final int flags;

    public ComposeDispatchAdapter(boolean isDirty, Function1 updateAction, Function2 content, int index, int flags) {
        this.kind = 0;
        this.flag = isDirty;
        this.first = updateAction;
        this.second = content;
        this.number = index;
        this.flags = flags;
    }

    /**
     * The slots shift here: the flags parameter goes into number and mask goes into flags. The
     * callee still receives them in their original order, because invoke passes number before
     * flags.
     */
    public ComposeDispatchAdapter(Modifier modifier, String label, boolean isError, int flags, int mask) {
        this.kind = 1;
        this.first = modifier;
        this.second = label;
        this.flag = isError;
        this.number = flags;
        this.flags = mask;
    }

    /**
     * Serves kinds 2 and 3: key is stored in second and cast to a String for kind 2 or to an
     * AccountsDto for kind 3.
     */
    public ComposeDispatchAdapter(Object key, boolean isError, Function1 updateAction, int index, int flags, int kind) {
        this.kind = kind;
        this.second = key;
        this.flag = isError;
        this.first = updateAction;
        this.number = index;
        this.flags = flags;
    }

    /**
     * Fixed to kind 4. The question occupies first, the slot where kinds 0, 2 and 3 keep a
     * Function1 callback.
     */
    public ComposeDispatchAdapter(int index, Question question, boolean readOnly, Function2 onQuestionClick, int flags) {
        this.kind = 4;
        this.number = index;
        this.first = question;
        this.flag = readOnly;
        this.second = onQuestionClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return DialogKt.recomposeSpringDialog(this.flag, (Function1) this.first, (Function2) this.second, this.number, this.flags, comp, changed);
            }
            case 1: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return TextInputKt.invokeTextFieldInsideLabel((Modifier) this.first, (String) this.second, this.flag, this.number, this.flags, comp, changed);
            }
            case 2: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return AccountDetailsScreenKt.recomposeAccountDetailItem((String) this.second, this.flag, (Function1) this.first, this.number, this.flags, comp, changed);
            }
            case 3: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return AccountScreenKt.recomposeAccountDisplay((AccountsDto) this.second, this.flag, (Function1) this.first, this.number, this.flags, comp, changed);
            }
            default: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return SignUpOOWScreenKt.questionCardRecompose(this.number, (Question) this.first, this.flag, (Function2) this.second, this.flags, comp, changed);
            }
        }
    }
}
