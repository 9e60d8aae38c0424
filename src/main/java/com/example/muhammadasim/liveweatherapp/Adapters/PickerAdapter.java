/*
 * Lists strings as tappable text rows in a RecyclerView and, on a tap, moves the main activity's
 * ViewPager to the page with the same index as the row. Rows are inflated from one layout, held by
 * TextVH and bound from dataList; swapData replaces the list and rebinds every row.
 */
package com.example.muhammadasim.liveweatherapp.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.muhammadasim.liveweatherapp.Activities.MainActivity;
import com.example.muhammadasim.liveweatherapp.R;

import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.TextVH> {
    private List<String> dataList;
    private Context context;
    /**
     * Only checked for null before switching pages; when it is null, taps do nothing.
     */
    private RecyclerView recyclerView;
    public PickerAdapter(Context context,List<String> dataList,RecyclerView recyclerView){
       this.context=context;
       this.dataList=dataList;
       this.recyclerView=recyclerView;
    }


    @Override
    public int getItemViewType(int position) {

        // Logs each position at error level and returns the default type, so all rows share one
        // view type.
        Log.e("position", "getItemViewType: "+position );

        return super.getItemViewType(position);
    }

    @Override
    public TextVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView= LayoutInflater.from(context).inflate(R.layout.fragmen_picker_text,parent,false);
        return new TextVH(convertView);
    }

    @Override
    public void onBindViewHolder(TextVH holder, final int position) {
        holder.pickerTxt.setText(dataList.get(position));

        // position is captured at bind time, so row i selects page i of the pager reached through
        // MainActivity.getInstace().
        holder.pickerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    MainActivity.getInstace().viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Swaps in the given list reference rather than copying it, then rebinds every row.
     */
    public void swapData(List<String> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    class TextVH extends RecyclerView.ViewHolder{
        TextView pickerTxt;
        public TextVH(View itemView) {
            super(itemView);
            pickerTxt=itemView.findViewById(R.id.picker_item);
        }
    }
}
