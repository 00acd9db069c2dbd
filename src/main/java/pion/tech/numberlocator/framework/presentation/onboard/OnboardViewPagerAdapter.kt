/*
 * Supplies five fixed onboarding pages to a RecyclerView-backed pager. Each position is its own
 * view type, so onCreateViewHolder builds that page's binding and holder, and onBindViewHolder
 * hands off to the holder's bind. Every holder receives the same OnboardFragment, which handles
 * page navigation and ad display.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.databinding.PagerOnboard1Binding
import pion.tech.numberlocator.databinding.PagerOnboard2Binding
import pion.tech.numberlocator.databinding.PagerOnboard3Binding
import pion.tech.numberlocator.databinding.PagerOnboard4Binding
import pion.tech.numberlocator.databinding.PagerOnboard5Binding
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder1
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder2
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder3
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder4
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder5

class OnboardViewPagerAdapter(
    val fragment: OnboardFragment
) : RecyclerView.Adapter<OnboardViewPagerAdapter.OnBoardViewHolder>() {


    /**
     * No position or data is passed to the holder, so each bind re-wires the page's listeners and
     * requests its ads again every time RecyclerView binds it.
     */
    override fun onBindViewHolder(holder: OnBoardViewHolder, position: Int) {
        return holder.bind()
    }

    override fun getItemCount(): Int {
        // This count matches the five branches in onCreateViewHolder; any extra position would
        // fall into the else branch and reuse the fifth layout.
        return 5
    }

    override fun getItemViewType(position: Int): Int {
        // Using the position as the view type means a holder is only reused for its own page; for
        // example, position 2 always gets OnboardViewHolder3.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardViewPagerAdapter.OnBoardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = PagerOnboard1Binding.inflate(inflater, parent, false)
                OnboardViewHolder1(binding, fragment)
            }

            1 -> {
                val binding = PagerOnboard2Binding.inflate(inflater, parent, false)
                OnboardViewHolder2(binding, fragment)
            }

            2 -> {
                val binding = PagerOnboard3Binding.inflate(inflater, parent, false)
                OnboardViewHolder3(binding, fragment)
            }

            3 -> {
                val binding = PagerOnboard4Binding.inflate(inflater, parent, false)
                OnboardViewHolder4(binding, fragment)
            }
            else -> {
                val binding = PagerOnboard5Binding.inflate(inflater, parent, false)
                OnboardViewHolder5(binding, fragment)
            }
        }
    }

    abstract class OnBoardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

}
