package nl.garnolin.mcdpg.amalia.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * This is an abstract class.
 *
 * Provides [androidx.databinding.ViewDataBinding] to the childs.
 */
public abstract class MCDPGBaseViewActivity<Binding : ViewDataBinding> : AppCompatActivity() {

    /**
     * Only set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    public lateinit var B: Binding

    /**
     * This function is called when onCreate is invoked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = LayoutInflater.from(this)
        // The subclass binding is created before setContentView, and its root becomes the content
        // view.
        B = onCreateViewBinding(inflater)

        setContentView(B.root)
    }

    /**
     * Create ViewDataBinding for in the BaseViewActivity.
     */
    public abstract fun onCreateViewBinding(layoutInflater: LayoutInflater): Binding
}
