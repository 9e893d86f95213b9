/*
 * A Fragment that inflates the FragmentSecondBinding layout and adds no behaviour beyond holding
 * the binding while its view exists.
 */
package dorranor.Br3x2.L7ad3e

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dorranor.Br3x2.L7ad3e.databinding.FragmentSecondBinding

class SecondFragment : Fragment() {

    private var _binding: FragmentSecondBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // With attachToParent set to false, the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentSecondBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be freed while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }
}
