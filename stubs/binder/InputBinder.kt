// Stand-in for the renderer's input binder: a validator's verdict on the text goes to its result variable.
package binder

import host.HostView
import validation.Validator
import views.InputView

class InputBinder {
    companion object {
        fun applyValidator(binder: InputBinder, validator: Validator, text: String, input: InputView, host: HostView) {
            validator.resultVariable.set(validator.isValid(text))
        }
    }
}
