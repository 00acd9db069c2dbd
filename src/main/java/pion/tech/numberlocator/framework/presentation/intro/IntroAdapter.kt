/*
 * Supplies the three fixed onboarding pages to the intro ViewPager2. Each position is returned as
 * its own view type, so onCreateViewHolder picks the layout and holder class for that page, and
 * onBindViewHolder only asks the holder to load its page image with Glide. The page count is
 * hard-coded, so positions run 0 to 2. That count must stay in step with the layouts chosen here
 * and with any page logic that assumes a last index of 2.
 */
package pion.tech.numberlocator.framework.presentation.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerIntro1Binding
import pion.tech.numberlocator.databinding.PagerIntro2Binding
import pion.tech.numberlocator.databinding.PagerIntro3Binding

class IntroAdapter : RecyclerView.Adapter<IntroAdapter.IntroViewHolder>() {

    /**
     * Using the position as the view type keeps one page's holder from being recycled into another
     * page's slot; with three items the types are 0, 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
        val viewHolder = when(viewType){
            1-> {
                val binding = PagerIntro2Binding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.pager_intro_2,
                    parent,
                    false
                ))
                IntroViewHolder2(binding, parent.context)
            }
            2-> {
                val binding = PagerIntro3Binding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.pager_intro_3,
                    parent,
                    false
                ))
                IntroViewHolder3(binding, parent.context)
            }
            else -> {
                val binding = PagerIntro1Binding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.pager_intro_1,
                    parent,
                    false
                ))
                IntroViewHolder1(binding, parent.context)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
        // Each bind reloads the page image, since the holders have no per-position data to set.
        holder.bind()
    }

    override fun getItemCount(): Int {
        return 3
    }

    abstract class IntroViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

    inner class IntroViewHolder1(val binding: PagerIntro1Binding, val context: Context) : IntroViewHolder(binding.root) {

        override fun bind() {
            Glide.with(context).load(R.drawable.img_intro_1).into(binding.imvIntro)
        }
    }

    inner class IntroViewHolder2(val binding: PagerIntro2Binding, val context: Context) : IntroViewHolder(binding.root) {

        override fun bind() {
            Glide.with(context).load(R.drawable.img_intro_2).into(binding.imvIntro)
        }
    }

    inner class IntroViewHolder3(val binding: PagerIntro3Binding, val context: Context) : IntroViewHolder(binding.root) {

        override fun bind() {
            Glide.with(context).load(R.drawable.img_intro_3).into(binding.imvIntro)
        }
    }

}
