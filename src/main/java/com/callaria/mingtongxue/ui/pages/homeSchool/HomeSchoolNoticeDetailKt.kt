package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.brushTransGray
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingProgressIndicator
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.DateUtil
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun HotAskView(isTeacher: Boolean,viewModel: HomeSchoolNoticeDetailViewModel,onShowAskClicked:(Boolean)->Unit,onImgClick:(NoticeAsk)->Unit){
    // The fixed 248dp height bounds the list, so only the first few asks show. The bottom fade and
    // the "查看全部" link overlay the lower part of this area.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)
        .background(MingTheme.colors.background)
        .height(248.dp)
        .clip(shapes.medium)){
        Spacer(modifier = Modifier.height(12.dp))
        Row(modifier = Modifier
            .padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically){
            MingText(text ="提问交流区(${viewModel.detailData.askCount})",fontSize = 18.sp, fontWeight = FontWeight.SemiBold, color = MingTheme.colors.textPrimary)
            Spacer(modifier = Modifier.weight(1f))
            // Passing true tells the caller to open the posting view rather than the full list.
            MingText(text = "去发言",fontSize = 14.sp, color = MingTheme.colors.teacherBlue, modifier = Modifier.clickNoRipple { onShowAskClicked(true) })
        }
        // A null list and an empty list both fall through to the empty state below.
        if(viewModel.detailData.hotAsks != null && viewModel.detailData.hotAsks?.isNotEmpty() == true){
            viewModel.detailData.hotAsks?.apply {
                Box(modifier = Modifier.fillMaxSize()){
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(MingTheme.colors.background)
                        .padding(top = 12.dp)){
                        // Keys come from item ids, so ids must be unique within hotAsks; Compose
                        // throws on duplicate keys in a LazyColumn. Stable keys also keep each
                        // row's state when the list changes.
                        items(size,key = {this@apply[it].id}){index ->
                            val item = get(index)
                            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(bottom = 16.dp)){
                                // The thumbnail is shown only when durl holds a String; a null
                                // durl skips it.
                                if(item.durl is String){
                                    Box(modifier = Modifier.size(80.dp)){
                                        GlideImage(imageModel = {item.durl}, modifier = Modifier
                                            .size(80.dp)
                                            .clip(shapes.medium)
                                            .clickNoRipple { onImgClick(item) }, loading = {
                                            Box(modifier = Modifier
                                                .size(80.dp)
                                                .background(
                                                    MingTheme.colors.background_4, shapes.medium
                                                ), contentAlignment = Alignment.Center) {
                                                MingProgressIndicator(progressColor = MingTheme.colors.background)
                                            }
                                        }, failure = {
                                            Box(modifier = Modifier
                                                .size(80.dp)
                                                .background(
                                                    MingTheme.colors.background_4, shapes.medium
                                                ), contentAlignment = Alignment.Center) {
                                                MingText(text = "加载失败",color = MingTheme.colors.background)
                                            }
                                        }
                                        )
                                    // The icon is declared after the image in the same Box, so it
                                    // draws on top and centred.
                                    Icon(painter = painterResource(id = R.drawable.icon_play_white), contentDescription = "",modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.Center))
                                    }
                                }
                                // Only the non-teacher layout gets a gap between the thumbnail and
                                // the text. The teacher column sits directly next to the image.
                                if(item.durl is String && !isTeacher){
                                    Spacer(modifier = Modifier.width(16.dp))
                                }
                                // Non-teacher rows put the ask type after the author name and
                                // split the date over two rows. Teacher rows put the type after
                                // the content and show the user ID instead of a date.
                                if(!isTeacher){
                                    Column(verticalArrangement = Arrangement.SpaceBetween, modifier = Modifier
                                        .height(80.dp)
                                        .weight(1f)){
                                        // The text is capped at two lines so the column fits the
                                        // 80dp height that matches the thumbnail.
                                        MingText(text = item.content.toString(), fontSize = 14.sp,maxLines = 2,overflow = TextOverflow.Ellipsis)
                                        Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                            AsyncImage(model = item.userIconURL, contentDescription = "",modifier = Modifier
                                                .size(20.dp)
                                                .clip(CircleShape),contentScale = ContentScale.Crop)
                                            Spacer(modifier = Modifier.width(4.dp))
                                            MingText(text = item.name.toString()+"(${item.type.type})", fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                            Spacer(modifier = Modifier.weight(1f))
                                            // showDate returns a pair. The first part goes at the
                                            // right end of the author row; the second part gets
                                            // its own row below.
                                            MingText(text = DateUtil.showDate(item.createTime.toString()).first, fontSize = 10.sp, color = MingTheme.colors.divider,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                        }
                                        Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                            MingText(text = DateUtil.showDate(item.createTime.toString()).second, fontSize = 10.sp)
                                        }
                                    }
                                }else{
                                    Column(modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)) {
                                        MingText(text = item.content.toString()+"(${item.type.type})", fontSize = 14.sp,maxLines = 2,overflow = TextOverflow.Ellipsis)
                                        Spacer(modifier = Modifier.height(8.dp))
                                        // When a parent name is present, it is shown in small grey
                                        // text between the name and the user ID.
                                        if((""+item.parentName).isNotEmpty()){
                                            Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                                AsyncImage(model = item.userIconURL, contentDescription = "",modifier = Modifier
                                                    .size(20.dp)
                                                    .clip(CircleShape),contentScale = ContentScale.Crop)
                                                Spacer(modifier = Modifier.width(4.dp))
                                                MingText(text = item.name.toString(), fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.width(11.dp))
                                                MingText(text = item.parentName.toString(), fontSize = 10.sp, color = MingTheme.colors.divider,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.weight(1f))
                                                MingText(text = "ID ${item.userId.toString()}",fontSize = 12.sp)
                                            }
                                        }else{
                                            Row(verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.Center) {
                                                AsyncImage(model = item.userIconURL, contentDescription = "",modifier = Modifier
                                                    .size(20.dp)
                                                    .clip(CircleShape),contentScale = ContentScale.Crop)
                                                Spacer(modifier = Modifier.width(4.dp))
                                                MingText(text = item.name.toString(), fontSize = 14.sp,maxLines = 1,overflow = TextOverflow.Ellipsis)
                                                Spacer(modifier = Modifier.weight(1f))
                                                MingText(text = "ID ${item.userId.toString()}",fontSize = 12.sp)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is drawn after the LazyColumn in the same Box, so the 124dp gradient
                    // covers the bottom rows and fades them out behind the link.
                    Spacer(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(124.dp)
                        .background(brushTransGray))
                    // This is declared last so it sits above the gradient and gets the click.
                    // Passing false opens the full list; the "去发言" link passes true instead.
                    MingText(text = "查看全部", fontSize = 14.sp, color = MingTheme.colors.teacherBlue, modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 10.dp)
                        .clickNoRipple { onShowAskClicked(false) }, textAlign = TextAlign.Center)
                }
            }
        }else{
            // Equal weights above and below centre the empty item vertically in the space left
            // under the header.
            Spacer(modifier = Modifier.weight(1f))
            // The refresh callback reloads the whole detail, not just the asks.
            EmptyItem(modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),onRefreshClicked = {viewModel.loadData()})
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    // The divider sits outside the Column, so it is emitted into the caller's layout after the
    // card.
    Divider(modifier = Modifier, color = MingTheme.colors.divider, thickness = 1.dp)
}
